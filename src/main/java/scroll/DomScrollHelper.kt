package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs

/**
 * Centres the order book on the divider between supply and demand: once the adapter has taken
 * the next update, the row at [orderBookMapDividerPosition] is scrolled to the middle of
 * [recyclerView]. It acts only while the list still shows its top, so a user who scrolled away
 * is left where they are. Registered as an adapter decorator; order book cells send no events.
 */
class DomScrollHelper(
    private val orderBookMapDividerPosition: Int,
    private val recyclerView: RecyclerView
) : CellActionListener {

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = scrollToDivider()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = scrollToDivider()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToDivider()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scrollToDivider()
    }

    init {
        recyclerView.adapter?.registerAdapterDataObserver(observer)
    }

    private fun scrollToDivider() {
        recyclerView.adapter?.unregisterAdapterDataObserver(observer)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            recyclerView.post {
                layoutManager.scrollToPositionWithOffset(orderBookMapDividerPosition, recyclerView.height / 2)
            }
        }
    }

    override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        scrollToDivider()
    }
}
