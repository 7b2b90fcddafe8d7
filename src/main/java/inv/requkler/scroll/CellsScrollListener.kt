/*
 * Makes scrolling and adapter data changes drive start and stop callbacks on visible cells of a
 * RecyclerView. scrollEvents merges both sources into one Unit flow. That flow is sampled every
 * 300 ms and collected by a collector that compares the visible ScrollCallback cells with the
 * previous set. Collection runs in the owner's lifecycle coroutine scope, so it ends when the
 * lifecycle is destroyed, and a lifecycle observer releases the VisibleRange at that point. The
 * concat variant maps list positions into one adapter inside a ConcatAdapter, and the plain
 * variant uses positions as they are.
 */
package inv.requkler.scroll

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.coroutineScope
import app.scroll3.ScrollCallback
import app.scroll3.VisibleRange
import inv.requkler.CellAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

fun RecyclerView.enableConcatScrollCallbacks(
    owner: LifecycleOwner,
    visibleRange: VisibleRange,
    cellAdapter: CellAdapter,
) {
    visibleRange.attach(this)

    // Throws ClassCastException unless the adapter is already set and is a ConcatAdapter.
    val outerAdapter = adapter as ConcatAdapter
    var prev: Set<ScrollCallback> = emptySet()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(source: LifecycleOwner) {
            visibleRange.release()
            owner.lifecycle.removeObserver(this)
        }
    })

    owner.lifecycle.coroutineScope.launch {
        // sample(300) passes on at most the latest signal in each 300 ms window, so a burst of
        // scroll events leads to one recomputation.
        scrollEvents(this@enableConcatScrollCallbacks)
            .sample(300)
            .collect(
                ConcatScrollCollector(
                    visibleRange = visibleRange,
                    outerAdapter = outerAdapter,
                    cellAdapter = cellAdapter,
                    prev = prev,
                )
            )
    }
}

fun RecyclerView.enableScrollCallbacks(
    owner: LifecycleOwner,
    visibleRange: VisibleRange,
) {
    visibleRange.attach(this)

    val cellAdapter = adapter as CellAdapter
    var prev: Set<ScrollCallback> = emptySet()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(source: LifecycleOwner) {
            visibleRange.release()
            owner.lifecycle.removeObserver(this)
        }
    })

    owner.lifecycle.coroutineScope.launch {
        scrollEvents(this@enableScrollCallbacks)
            .sample(300)
            .collect(
                ScrollCallbackCollector(
                    visibleRange = visibleRange,
                    cellAdapter = cellAdapter,
                    prev = prev,
                )
            )
    }
}

private fun scrollEvents(recyclerView: RecyclerView): Flow<Unit> = callbackFlow {
    val scrollListener = ScrollTrigger(this)
    val adapterDataObserver = AdapterChangeTrigger(this)

    recyclerView.addOnScrollListener(scrollListener)
    recyclerView.adapter?.registerAdapterDataObserver(adapterDataObserver)

    awaitClose {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
