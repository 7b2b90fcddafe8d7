/*
 * Maps the RecyclerView's visible positions into cellAdapter's own positions within a
 * ConcatAdapter. It then calls onStart on ScrollCallback cells that entered view and onStop on
 * those that left. The set seen on the last signal is kept in prev between emissions.
 */
package inv.requkler.scroll

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scroll3.ExcludingIterator
import app.scroll3.ScrollCallback
import app.scroll3.VisibleRange
import inv.requkler.CellAdapter
import java.util.Collections
import java.util.IdentityHashMap

class ConcatScrollCollector(
    private val visibleRange: VisibleRange,
    private val outerAdapter: ConcatAdapter,
    private val cellAdapter: CellAdapter,
    private var prev: Set<ScrollCallback>,
) : kotlinx.coroutines.flow.FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        var first = visibleRange.firstVisiblePosition
        val last = visibleRange.lastVisiblePosition
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            // Number of items that precede cellAdapter in the concatenated list
            var offset = 0
            // Sums the item counts of adapters placed before cellAdapter; if cellAdapter is
            // absent, offset becomes the total of all adapters.
            for (i in 0 until outerAdapter.adapters.size) {
                if (outerAdapter.adapters[i] === cellAdapter) {
                    break
                }
                offset += outerAdapter.adapters[i].itemCount
            }
            val itemCount = cellAdapter.itemCount
            first -= offset
            if (first >= itemCount) return
            val currentLast = last - offset
            if (currentLast < 0) return
            // Example: a 2-item header adapter before 10 cells, with visible positions 1..5, gives
            // first -1 clamped to 0 and last 3, so cells 0..3.
            first = maxOf(first, 0)
            val currentLastCoerced = currentLast.coerceAtMost(itemCount - 1)
            val cells = cellAdapter.getCellsInRange((first..currentLastCoerced))
            // Identity-based set, so two cells count as the same only if they are the same object,
            // whatever equals says.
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
            prev = visible
        }
    }
}
