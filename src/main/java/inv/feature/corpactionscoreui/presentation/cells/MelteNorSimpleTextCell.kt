/*
 * Binds a MelteNorSimpleTextState to a DesignSimpleTextField: a title, an optional right-hand
 * description, an optional left icon, a divider, a chevron and a throttled click listener. As a
 * data class, two cells are equal when their states are equal.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import ui.binding3.SimpleTextFieldBinding
import app.cells.BindableItem
import drawable.PlaceholderDrawable
import ui.common.ViewResourcesKt.dpToPx
import ui.common.ViewResourcesKt
import app.clicks.ScreenClickListener
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import app.clicks2.ClickListeners.setThrottledClickListener
import viewstate.MelteNorSimpleTextState

internal data class MelteNorSimpleTextCell(val state: MelteNorSimpleTextState) : BindableItem<SimpleTextFieldBinding>(0) {

    override fun getLayoutRes() = R.layout.corp_action_simple_text_cell

    override fun createBinding(rootView: View): SimpleTextFieldBinding = SimpleTextFieldBinding(rootView as DesignSimpleTextField)

    override fun bind2(binding: SimpleTextFieldBinding, position: Int) = with(binding.simpleTextField) {
        val state = state

        setTitleText(state.title.provide(context))

        val rightText = state.rightText
        setDescriptionText(rightText?.resolve(resources))
        // The description is hidden only when rightText is null, so text that is non-null but
        // resolves empty still leaves the view visible.
        setDescriptionVisibility(if (rightText == null) View.GONE else View.VISIBLE)

        // With no iconLeft, null is passed and the icon is cleared. When getDrawableSafe returns
        // null, a 36 dp PlaceholderDrawable is shown instead.
        setIcon(
            state.iconLeft?.let { iconLeft ->
                ViewResourcesKt.getDrawableSafe(context, iconLeft.drawableRes)
                    ?: PlaceholderDrawable(dpToPx(36, context))
            }
        )
        setDividerStyle(0)
        setDividerVisibility(if (state.hasDivider) View.VISIBLE else View.GONE)

        setChevronVisibility(if (state.isChevronVisible) View.VISIBLE else View.GONE)
        setThrottledClickListener(ScreenClickListener(this@MelteNorSimpleTextCell, 8), this)
    }
}
