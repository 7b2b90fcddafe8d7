package app.cells

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import payload.PayloadHolder

/**
 * View holder of the cells adapter: keeps the [binding] of its view and the [cell] bound to it
 * now, which the cell sets when it binds and the adapter clears when the view is recycled.
 */
class CellViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root), PayloadHolder {

    var cell: BindableItem<VB>? = null

    /**
     * Click handler that a clickable cell puts on its clickable view: the bound cell first sends
     * LEGACY_CLICK with the clicked view and no data (what an adapter's or group's click listener
     * takes), then a CLICK event with no parameters (what decorators take). With no cell bound the
     * click is dropped.
     */
    val longClickAction = View.OnClickListener { view ->
        cell?.run {
            onLegacyClick(view, null)
            dispatchEvent("CLICK")
        }
    }

    /** The bound cell; throws when none is bound. */
    fun requireCell(): BindableItem<VB> =
        cell ?: throw IllegalStateException("No cell is bound to this holder")
}
