package inv.coreui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AdapterDelegate
import app.recycler.BaseViewHolder

/**
 * Hands each item of an adapter to the first of [delegates] that claims it; the view type of an
 * item is the index of that delegate. [itemProvider] reads the adapter's item at a position.
 */
class InvAdapterManager<T>(
  val itemProvider: (Int) -> T,
) {

  val delegates: MutableList<AdapterDelegate<T>> = ArrayList()

  fun getItemViewType(position: Int): Int {
    val item = itemProvider(position)
    val index = delegates.indexOfFirst { it.isForItem(item) }
    check(index >= 0) { "No delegate for item at $position: $item" }
    return index
  }

  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
    delegates[viewType].createViewHolder(parent as RecyclerView)

  @Suppress("UNCHECKED_CAST")
  fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: List<Any>) {
    // A holder reads its item (getItem) through the mapper, by its current position.
    holder.itemMapper = InvAdapterManagerItemProvider(this as InvAdapterManager<Any>)
    delegates[getItemViewType(position)].bindViewHolder(itemProvider(position), holder, payloads)
  }
}
