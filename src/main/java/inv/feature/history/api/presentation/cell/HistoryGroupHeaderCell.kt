package inv.feature.history.api.presentation.cell

import android.view.View
import android.view.ViewGroup
import app.history.HistoryGroupHeaderViewState
import ru.melrano.investor.R
import app.cells.b_2
import ui.binding.item.DividerTitleBinding

class HistoryGroupHeaderCell(
    private val item: HistoryGroupHeaderViewState
) : b_2(0) {

  private val layoutId: Int = R.layout.operation_history_group_header

  override fun B(v: View): androidx.viewbinding.ViewBinding? = DividerTitleBinding.bind(v)

  override fun F(): Int = layoutId

  override fun z(viewBinding: androidx.viewbinding.ViewBinding?, position: Int) {
    with(viewBinding as DividerTitleBinding) {
      title.text = item.title
      // Only the top margin is replaced, taken from the dimension resource in the state. The other
      // three margins keep their layout values.
      val lp = (title.layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(leftMargin, G().getDimensionPixelSize(item.marginTop), rightMargin, bottomMargin)
      }
      // Assigning the params back makes the view request a new layout. Changing them in place
      // would not.
      title.layoutParams = lp
    }
  }

}
