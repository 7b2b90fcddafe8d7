/*
 * Row that hosts a CellAdapter supplied by the caller inside a RecyclerView root, so the adapter's
 * own cells render as a nested list.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.view.holders.RecyclerViewHolder
import inv.requkler.CellAdapter
import ru.melrano.investor.R

class FeedFilterListCell(private val adapter: CellAdapter) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_coreui_item_filter_list

    override fun createBinding(view: View): ViewBinding = RecyclerViewHolder(view as RecyclerView)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as RecyclerViewHolder

        // swapAdapter with true recycles the views this RecyclerView already holds; the same
        // adapter instance is attached on every bind.
        holder.recyclerView.swapAdapter(adapter, true)
    }
}
