/*
 * Binds a group header row in the operation history list: the view state's title goes into the
 * divider-title layout, and its margin resource sets only the title's top margin.
 */
package inv.feature.history.api.presentation.cell

import android.view.View
import android.view.ViewGroup
import app.history.HistoryGroupHeaderViewState
import ru.melrano.investor.R
import app.cells.BindableItem
import ui.binding.item.DividerTitleBinding

class HistoryGroupHeaderCell(
    private val item: HistoryGroupHeaderViewState
) : BindableItem<androidx.viewbinding.ViewBinding>(0) {

  private val layoutId: Int = R.layout.operation_history_group_header

  override fun createBinding(v: View): androidx.viewbinding.ViewBinding = DividerTitleBinding.bind(v)

  override fun getLayoutRes(): Int = layoutId

  override fun bind2(viewBinding: androidx.viewbinding.ViewBinding, position: Int) {
    with(viewBinding as DividerTitleBinding) {
      title.text = item.title
      val lp = (title.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // marginTop is a dimension resource id, turned into pixels here; the left, right and
        // bottom margins are taken from the current params.
        setMargins(leftMargin, resources.getDimensionPixelSize(item.marginTop), rightMargin, bottomMargin)
      }
      // Assigning the params back is what makes the view use the changed margin.
      title.layoutParams = lp
    }
  }

}
