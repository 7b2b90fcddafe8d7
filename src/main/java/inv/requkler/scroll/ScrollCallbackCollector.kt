/*
 * Calls onStart on ScrollCallback cells that came into the visible range and onStop on those that
 * left it, keeping the last visible set in prev between emissions. When either bound is
 * NO_POSITION, the signal is ignored and prev stays as it is.
 */
package inv.requkler.scroll

import androidx.recyclerview.widget.RecyclerView
import app.scroll3.ExcludingIterator
import app.scroll3.ScrollCallback
import app.scroll3.VisibleRange
import inv.requkler.CellAdapter
import java.util.Collections
import java.util.IdentityHashMap

class ScrollCallbackCollector(
    private val visibleRange: VisibleRange,
    private val cellAdapter: CellAdapter,
    private var prev: Set<ScrollCallback>,
) : kotlinx.coroutines.flow.FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val first = visibleRange.firstVisiblePosition
        val last = visibleRange.lastVisiblePosition
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            // Visible positions are passed unchanged, so they must be positions of cellAdapter
            // itself.
            val cells = cellAdapter.getCellsInRange(first..last)
            val visible = Collections.newSetFromMap<ScrollCallback>(IdentityHashMap())
            cells.forEach {
                if (it is ScrollCallback) {
                    visible.add(it)
                }
            }
            // Callbacks that became visible
            for (state in ExcludingIterator(visible, prev)) {
                state.onStart()
            }
            // Callbacks that are no longer visible
            for (state in ExcludingIterator(prev, visible)) {
                state.onStop()
            }
            // For each signal, starts run before stops.
            prev = visible
        }
    }
}
