/*
 * A list cell that shows a nested RecyclerView of preview cells and keeps that list's scroll
 * position tied to its Place. When a holder is created, the inner list gets the cell's adapter and
 * a visibility tracker. Three coroutines then run on the lifecycle owner's scope. One restores
 * layout state when the shared map has an entry for this place. One reports x-axis scrolls, with
 * freshly saved layout state, through the cell's listener. One tells the parent whether to stop
 * intercepting touches. bind2 applies the current saved state and then pushes the preview cells
 * into the adapter.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.Cell
import app.cells.CellViewHolder
import app.cells.cellViewHolder
import app.cells.handleEvent
import app.cells.listener
import app.lazy.LazyValue
import app.scroll3.CompletelyVisibleRangeTracker
import app.ui.clicks.FragmentActionHandler
import banner.view.RecyclerViewBinding
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.requkler.RequklerAdapter
import inv.requkler.scroll.attachScrollListener
import kotlin.math.abs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class StoriesCarouselCell(
    private val place: Place,
    private val previewCells: List<Cell>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: StateFlow<Map<Place, Parcelable?>>,
) : BindableItem<RecyclerViewBinding>(0) {

    override fun getLayoutRes() = R.layout.portfolio_cell_stories

    /**
     * Built once per cell instance on first access, so every holder this cell creates shares the
     * same adapter.
     */
    private val adapter: RequklerAdapter by LazyValue {
        RequklerAdapter()
    }

    override fun createBinding(view: View) = RecyclerViewBinding(
        view as RecyclerView,
        view,
    )

    override fun onHolderCreated(
        holder: BindableItem.HolderRef,
        viewHolder: CellViewHolder<RecyclerViewBinding>,
        binding: RecyclerViewBinding,
    ) {
        val secondRecyclerView = binding.secondRecyclerView
        secondRecyclerView.adapter = adapter

        val tracker = CompletelyVisibleRangeTracker()
        secondRecyclerView.attachScrollListener(
            lifecycleOwner = lifecycleOwner,
            tracker = tracker,
        )

        adapter.addDecorator(FragmentActionHandler(holder))

        // collectLatest cancels an unfinished restore when a newer map arrives; a map with no
        // entry for this place leaves the current position untouched.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            state.collectLatest { map ->
                val savingState = map[place] ?: return@collectLatest
                secondRecyclerView.layoutManager?.onRestoreInstanceState(savingState)
            }
        }

        lifecycleOwner.lifecycle.coroutineScope.launch {
            getScrollCallbacks(secondRecyclerView)
                .collectLatest {
                    // The payload is the place followed by the layout manager's saved state, which
                    // is null if no layout manager is set.
                    val listenerData = listOf(
                        place,
                        secondRecyclerView.layoutManager?.onSaveInstanceState()
                    )
                    // If the holder no longer has a cell, or that cell has no listener, the scroll
                    // event is dropped.
                    val cell = holder.cellViewHolder.cell
                    cell?.listener?.handleEvent(
                        cell = cell,
                        eventName = "SCROLL",
                        listenerData = listenerData,
                    )
                }
        }

        // distinctUntilChanged makes the parent get a call only when the decision flips: emissions
        // true, true, false produce one call with true, then one with false.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            getOnItemTouchCallbacks(secondRecyclerView)
                .distinctUntilChanged()
                .collectLatest { isDisallow ->
                    secondRecyclerView.parent.requestDisallowInterceptTouchEvent(isDisallow)
                }
        }
    }

    // Emits whenever the carousel is scrolled horizontally.
    private fun getScrollCallbacks(recyclerView: RecyclerView): Flow<Unit> = callbackFlow {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Scrolls with dx == 0, for example purely vertical ones, emit nothing. The result
                // of trySend is ignored, so an emission that cannot be delivered is lost.
                if (dx != 0) {
                    trySend(Unit)
                }
            }
        }
        recyclerView.addOnScrollListener(listener)
        awaitClose { recyclerView.removeOnScrollListener(listener) }
    }

    // Emits true while the current gesture is mostly horizontal, so the parent should not intercept it.
    private fun getOnItemTouchCallbacks(recyclerView: RecyclerView): Flow<Boolean> = callbackFlow {
        val listener = object : RecyclerView.OnItemTouchListener {
            private var startX = 0f
            private var startY = 0f

            // Each ACTION_DOWN records the start point and asks the parent to hold off at once.
            // Any action other than DOWN or MOVE, such as UP or CANCEL, releases the parent.
            override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        trySend(true)
                    }
                    // A gesture from (100,100) to (130,110) gives |dx| 30 > |dy| 10, so it emits
                    // true. On a tie, or a larger vertical move, it emits false.
                    MotionEvent.ACTION_MOVE -> trySend(abs(startX - event.x) > abs(startY - event.y))
                    else -> trySend(false)
                }
                // Returning false keeps the listener a pure observer, so the RecyclerView and its
                // children still handle the gesture normally.
                return false
            }

            override fun onTouchEvent(view: RecyclerView, event: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        }
        recyclerView.addOnItemTouchListener(listener)
        awaitClose { recyclerView.removeOnItemTouchListener(listener) }
    }

    /**
     * Restoring from state.value here applies the saved position right away instead of waiting for
     * the flow collector to emit again.
     */
    override fun bind2(binding: RecyclerViewBinding, position: Int) {
        val savingState = state.value[place]
        if (savingState != null) {
            binding.secondRecyclerView.layoutManager?.onRestoreInstanceState(savingState)
        }
        adapter.updateSections(previewCells, true)
    }

    /**
     * Two cells are equal only when all four constructor values match under their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesCarouselCell) return false

        if (place != other.place) return false
        if (previewCells != other.previewCells) return false
        if (lifecycleOwner != other.lifecycleOwner) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Combines the same four values as equals, using the usual multiplier of 31, so equal cells
     * get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = place.hashCode()
        result = 31 * result + previewCells.hashCode()
        result = 31 * result + lifecycleOwner.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("StoriesCarouselCell(place=").append(place)
        append(", previewCells=").append(previewCells)
        append(", lifecycleOwner=").append(lifecycleOwner)
        append(", state=").append(state)
        append(")")
    }
}
