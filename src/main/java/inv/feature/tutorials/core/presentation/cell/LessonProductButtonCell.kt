/*
 * Shows a button labelled with buttonText for a lesson product. The link is stored but not shown,
 * and other code can read it internally. isSameItem compares both the text and the link.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import android.widget.Button
import app.cells.BindableItem
import databinding.LessonProductButtonViewHolder
import ru.melrano.investor.R

internal class LessonProductButtonCell(
    private val buttonText: String,
    internal val link: String,
) : BindableItem<LessonProductButtonViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_lesson_product_button

    override fun createBinding(view: View): LessonProductButtonViewHolder {
        // The layout root must itself be a Button. It is passed twice, once as the holder's root
        // and once as its button.
        val button = view as Button
        return LessonProductButtonViewHolder(
            button,
            button
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as LessonProductButtonCell

        if (buttonText != other.buttonText) return false
        // The link takes part in equality, so two buttons with the same label but different links
        // are different items.
        if (link != other.link) return false

        return true
    }

    override fun bind2(viewBinding: LessonProductButtonViewHolder, position: Int) {
        viewBinding.button.text = buttonText
    }
}
