package inv.coreui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AdapterDelegate
import app.recycler.BaseViewHolder
import app.recycler.OnItemClickListener

/**
 * A ListAdapter whose rows are drawn by the delegates in [delegatesManager]: the view type of an
 * item is the index of the first delegate that claims it. Lists are diffed off the main thread
 * with the given callback.
 */
open class BaseRecyclerAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder<*>>(diffCallback) {

    /** Holds the delegates in the order they are tried. */
    class DelegatesManager<T> {
        val delegates: MutableList<AdapterDelegate<in T>> = ArrayList()
    }

    val delegatesManager = DelegatesManager<T>()

    /**
     * Gets clicks on a selectable holder's root view, with the holder's item. Set it before the
     * holders are made; null ignores the clicks.
     */
    var clickCallback: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val index = delegatesManager.delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate for item at $position: $item" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegatesManager.delegates[viewType].createViewHolder(parent as RecyclerView).also { holder ->
            // Holders made while no callback is set keep their own root listeners.
            if (holder.isSelectable && clickCallback != null) {
                holder.rootView.setOnClickListener { view -> clickCallback?.onItemClick(view, holder.item) }
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: List<Any>) {
        // A holder reads its item (getItem) through the mapper, by its current position.
        holder.itemMapper = { index: Int -> getItem(index) }
        delegatesManager.delegates[getItemViewType(position)].bindViewHolder(getItem(position), holder, payloads)
    }
}
