package app.viewbinding

import androidx.recyclerview.widget.RecyclerView

/** Runs [action] after every change to the adapter's items: a new list, inserts, removals, moves. */
fun RecyclerView.Adapter<*>.doOnListChanged(action: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = action()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = action()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = action()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = action()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = action()
    })
}
