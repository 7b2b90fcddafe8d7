/*
 * Shows a fixed list heading by setting the tutorial-topics string resource on the layout's root
 * TextView on each bind.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.lesson.binding.DualTextBinding
import ru.melrano.investor.R

class TextbookTitleCell : BindableItem<DualTextBinding>(0) {

  private val title: Int = R.string.tutorial_topics

  override fun getLayoutRes(): Int = R.layout.item_textbook_title

  override fun bind2(binding: DualTextBinding, position: Int) = binding.textView.run { setText(title) }

  override fun createBinding(view: View): DualTextBinding {
    if (view == null) {
      throw NullPointerException("rootView")
    }
    // The root is itself the text view, so the same view fills both slots of DualTextBinding.
    val textView = view as TextView
    return DualTextBinding(textView, textView)
  }
}
