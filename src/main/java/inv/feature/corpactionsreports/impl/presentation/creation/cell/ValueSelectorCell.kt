/*
 * Binds a ValueSelectorState onto a single rich value-select field, which is the cell's root view.
 * On every bind it derives the label, filled and disabled flags, title texts, error, subtitle and
 * icon from the state, and it forwards clicks to state.onClick.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.layout.ValueSelectBinding
import velnotro.creation.state.ValueSelectorState
import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ui.common.ContextDrawableProvider
import ru.melrano.investor.R

internal data class ValueSelectorCell(val state: ValueSelectorState): BindableItem<ValueSelectBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.value_selector_cell

    override fun createBinding(view: View): ValueSelectBinding = ValueSelectBinding(view as DesignValueSelectRichField)

    override fun bind2(viewBinding: ValueSelectBinding, position: Int) {
        with(viewBinding) {
            with(valueSelect) {
                labelText = state.label
                setFilled(state.selectedItem != null)
                setDisabled(state.isDisabled)
                // With no selected item the title falls back to an empty string, while the type
                // text becomes null and its view is hidden.
                titleNameText = CharSequenceProvider(state.selectedItem?.valueTitle?.resolve(resources) ?: "")
                titleTypeText = state.selectedItem?.valueTitleType?.resolve(resources)?.let(::CharSequenceProvider)
                setTitleTypeVisible(state.selectedItem?.valueTitleType != null)


                val errorMsg = state.errorMessage?.provide(context)?.toString().orEmpty()
                val subtitleMsg = state.subtitle?.provide(context)?.toString().orEmpty()
                // The error flag follows only whether errorMessage is present, but the subtitle
                // shows the error text only when it resolves to something non-blank, and otherwise
                // shows state.subtitle. Example: an errorMessage resolving to "" with subtitle
                // "Hint" sets the error flag yet displays "Hint".
                val isError = state.errorMessage != null
                setError(isError)
                setSubtitleVisible((isError && errorMsg.isNotBlank()) || subtitleMsg.isNotBlank())
                subtitleText = if (isError && errorMsg.isNotBlank()) state.errorMessage else state.subtitle

                val icon = state.icon
                iconDrawable = icon?.provide(context)?.let(::ContextDrawableProvider)
                // The icon stays hidden until a value is selected, even when the state supplies
                // one.
                setIconVisible(icon != null && state.selectedItem != null)

                setOnClickListener { state.onClick.invoke() }
            }
        }
    }
}
