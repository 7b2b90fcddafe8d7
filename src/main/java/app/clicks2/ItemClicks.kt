package app.clicks2

import inv.coreui.adapter.BaseAdapter

/** Reports each tapped row's item to [listener]; the adapter's rows must hold items of type I. */
@Suppress("UNCHECKED_CAST")
fun <T, I : T> BaseAdapter<T>.setOnItemClickListener(listener: (I) -> Unit) {
    onItemClicked = { item -> listener(item as I) }
}
