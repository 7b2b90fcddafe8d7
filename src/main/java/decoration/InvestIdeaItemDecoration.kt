package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.investor.R

/**
 * Spacing of the invest ideas list: a design-system gap above every row but the first.
 */
class InvestIdeaItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.ds_margin_small)
        }
    }
}
