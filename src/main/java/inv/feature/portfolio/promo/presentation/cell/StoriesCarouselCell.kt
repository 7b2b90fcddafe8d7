/*
 * A list cell that shows its preview cells as a horizontal carousel, restores the carousel's
 * scroll position for its place from a shared state flow, and reports horizontal scrolls as
 * events. onHolderCreated attaches the adapter, an event decorator, scroll tracking and two
 * coroutines tied to the lifecycle owner's scope. bind2 then pushes previewCells into the adapter,
 * so the saved state and the scroll events both pass through the view's layout manager.
 */
package inv.feature.portfolio.promo.presentation.cell

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.Cell
import app.cells.CellViewHolder
import banner.view.RecyclerViewBinding
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.presentation.stories.StoriesCellAction
import inv.requkler.RequklerAdapter
import inv.requkler.scroll.enableScrollCallbacks as attachScrollListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope as scope
import java.util.EnumMap
import ru.melrano.investor.R
import ui.handlers.CellEventHandler
import app.scroll3.CompletelyVisibleRangeTracker

class StoriesCarouselCell(
	val place: Place,
	val previewCells: List<Cell>,
	private val lifecycleOwner: LifecycleOwner,
	private val state: StateFlow<Map<Place, Parcelable?>>
) : BindableItem<RecyclerViewBinding>(0) {
	private val layoutRes: Int = R.layout.portfolio_cell_stories

	/**
	 * Created on first use, one per cell instance, and shared by onHolderCreated and the fallback
	 * in bind2.
	 */
	private val adapter by lazy {
		RequklerAdapter()
	}

	/**
	 * All four constructor values take part, so a new state flow or lifecycle owner makes
	 * otherwise identical cells unequal.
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
	 * Uses the same fields in the same order as equals, keeping equal cells' hashes equal.
	 */
	override fun hashCode(): Int {
		var result = place.hashCode()
		result = 31 * result + previewCells.hashCode()
		result = 31 * result + lifecycleOwner.hashCode()
		result = 31 * result + state.hashCode()
		return result
	}

	override fun toString(): String =
		"StoriesCarouselCell(place=$place, previewCells=$previewCells, lifecycleOwner=$lifecycleOwner, state=$state)"

	/**
	 * The root view must be a RecyclerView or the cast throws; the same view fills both binding
	 * slots.
	 */
	override fun createBinding(rootView: View): RecyclerViewBinding =
		(rootView as RecyclerView)
			.let { rv ->
				RecyclerViewBinding(
					rv,
					rv
				)
			}

	override fun getLayoutRes(): Int = this.layoutRes

	/**
	 * Prefers the adapter already on the view, which may be another cell instance's, and falls
	 * back to this cell's own.
	 */
	override fun bind2(binding: RecyclerViewBinding, position: Int) {
		(binding.secondRecyclerView.adapter as? RequklerAdapter ?: adapter)
			.updateSections(previewCells, true)
	}

	override fun onHolderCreated(
		holder: BindableItem.HolderRef,
		cellHolder: CellViewHolder<RecyclerViewBinding>,
		binding: RecyclerViewBinding
	) {
		with(binding.secondRecyclerView) {
			adapter = this@StoriesCarouselCell.adapter
			// Each holder created with this cell adds one more decorator to the same adapter.
			this@StoriesCarouselCell.adapter.addDecorator(CellEventHandler(holder))

			val visibleRangeTracker = CompletelyVisibleRangeTracker()

			attachScrollListener(lifecycleOwner, visibleRangeTracker)

			// Restores the carousel scroll position saved for this place
			lifecycleOwner.lifecycle.scope.launch {
				// Every emission reapplies the saved state; a missing or null entry for this place
				// leaves the position as it is.
				state.collectLatest { states ->
					val savedState = states[place]
					if (savedState != null) {
						binding.secondRecyclerView.layoutManager
							?.onRestoreInstanceState(savedState)
					}
				}
			}

			// Reports horizontal scrolls together with the current scroll state
			lifecycleOwner.lifecycle.scope.launch {
				// The listener stays registered until the lifecycle scope is cancelled, when
				// awaitClose removes it.
				callbackFlow {
					val listener = object : RecyclerView.OnScrollListener() {
						override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
							// Only horizontal movement emits, and a failed trySend is ignored.
							if (dx != 0) trySend(Unit)
						}
					}

					addOnScrollListener(listener)

					awaitClose {
						removeOnScrollListener(listener)
					}
				}.collectLatest {
					// The payload is the place plus the layout manager's saved state, which is
					// null when no layout manager is set.
					dispatchEvent(
						StoriesCellAction.SCROLL.name,
						listOf(
							place,
							binding.secondRecyclerView.layoutManager?.onSaveInstanceState()
						)
					)
				}
			}
		}
	}
}
