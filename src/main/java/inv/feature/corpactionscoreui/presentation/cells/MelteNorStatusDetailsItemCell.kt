/*
 * Shows a MelteNorInfoViewState as a read-only text input field: the title as the hint, the value
 * as the text, the optional hint as a subtitle, plus a readonly divider.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import ui.binding3.TextInputBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import viewstate.MelteNorInfoViewState

class MelteNorStatusDetailsItemCell(
    private val state: MelteNorInfoViewState
) : BindableItem<TextInputBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_status_details_item_view

    override fun createBinding(rootView: View): TextInputBinding = TextInputBinding(rootView as DesignTextInputBaseField)

    override fun bind2(binding: TextInputBinding, position: Int) = with(binding.textInputField) {
        setHintTextProvider(CharSequenceProvider(state.title.resolve(resources)))
        setValueTextProvider(CharSequenceProvider(state.value.resolve(resources)))

        // A null hint becomes an empty string. The subtitle is hidden for empty or blank text, but
        // its provider is still set; a hint of " ", for example, gives a hidden subtitle holding
        // one space.
        val subtitle = state.hint?.resolve(resources)?.toString().orEmpty()
        setSubtitleVisible(subtitle.isNotBlank())
        setSubtitleTextProvider(CharSequenceProvider(subtitle))
        setReadonly(true)

        setReadonlyDividerVisible(state.isDividerVisible)
    }
}
