/*
 * A feed cell made of a single button. Its text comes from a TextVO, and a click sends a CLICK
 * event that carries a section click with the link.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.Button
import ex.binding.ButtonBinding
import app.cells.BindableItem
import app.events.click.ClickEvent
import ru.melrano.investor.R
import ui.bindClickOnly
import ui.bindText
import feed.vo.TextVO

data class ButtonCell(
    val text: TextVO,
    val link: String?
) : BindableItem<ButtonBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_button_cell

    override fun createBinding(view: View): ButtonBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ButtonBinding(view as Button)
    }

    override fun bind2(binding: ButtonBinding, position: Int) {
        binding.button bindText text
        // bindClickOnly receives the nullable link. The deep link it hands back goes into the
        // SectionClick with no title.
        binding.button.bindClickOnly(link) { _, deepLink ->
            dispatchEvent("CLICK", listOf(ClickEvent.SectionClick(deepLink, null)))
        }
    }
}
