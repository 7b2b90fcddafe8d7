/*
 * Wraps the inflated RaldaNexEmptyView in an EmptyViewHolder and gives it a fixed EmptyViewData.
 * The row therefore keeps showing the same empty-state content until a new cell is built with
 * different data.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.EmptyViewHolder
import app.views2.EmptyViewData
import inv.feature.raldanex.presentation.customview.RaldaNexEmptyView
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * Row for the empty events state. The whole EmptyViewData goes to RaldaNexEmptyView on each
 * bind.
 */
internal class EmptyEventsCell(
    val emptyState: EmptyViewData
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        // The cast requires the layout's root to be a RaldaNexEmptyView.
        return EmptyViewHolder(view as RaldaNexEmptyView)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_empty_events_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as EmptyViewHolder) {
            rootView.setData(emptyState)
        }
    }
}
