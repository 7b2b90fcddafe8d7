package inv.feature.tutorials.impl.presentation.fragment.lesson.cell

import android.view.View
import android.widget.Button
import app.cells.BindableItem
import app.lesson.binding.DualButtonBinding
import ru.melrano.investor.R

/**
 * Renders a tutorial lesson's "next" button from text; link is kept on the cell but never read
 * here.
 */
class LessonNextButtonCell(
    val text: String,
    val link: String
) : BindableItem<DualButtonBinding>(0) {

    val layoutId = R.layout.item_lesson_next_button

    val clickable: Boolean = true

    override fun createBinding(view: View): DualButtonBinding {
        // The item layout's root view is the button itself
        val button = view as Button
        // Both binding slots hold the one root button, so firstButton and secondButton are the
        // same view.
        return DualButtonBinding(button, button)
    }

    override fun isClickable(): Boolean = clickable

    override fun getLayoutRes(): Int = layoutId

    override fun bind2(viewBinding: DualButtonBinding, position: Int) {
        // button is the root button, so this labels the whole item.
        viewBinding.button.text = text
    }
}
