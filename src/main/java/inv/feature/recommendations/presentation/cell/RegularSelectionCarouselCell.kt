/*
 * Shows a horizontal list of selection cards and tracks which card is first on screen, so that it
 * can be reported as shown. bind2 fills the list with one RegularSelectionCell per group and
 * builds a ShownStateUpdater whose callback writes itemShownState through
 * RegularSelectionObserver. updateShownState decides whether the updater should track the first
 * visible position or stop tracking, and nothing is tracked while the cell is stopped.
 */
package inv.feature.recommendations.presentation.cell

import analytics.MarketAnalytics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll3.ScrollCallback
import app.cells.BindableItem
import app.cells.HeaderedItemList
import ui.binding6.ListWithHeaderBinding
import app.recycler.decoration.EdgeSpacingDecoration
import toggles.MarketFeatureToggles as FeatureToggles
import inv.requkler.CellAdapter
import kotlinx.coroutines.CoroutineScope
import recommendations.listeners.RegularSelectionObserver
import recommendations.listeners.RegularSelectionScrollListener
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.sollevel.CarouselItem
import app.sollevel.SelectionGroup
import androidx.viewbinding.ViewBinding
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.Unit

class RegularSelectionCarouselCell(
    private val onSelect: (SelectionGroup) -> Unit,
    private val itemListenerFactory: (SelectionGroup) -> ((CarouselItem, Int) -> Unit),
    private val items: List<Pair<HeaderedItemList, SelectionGroup>>,
    internal val iconLoader: MarketAnalytics,
    internal val formatter: FeatureToggles,
    private val scope: CoroutineScope,
) : BindableItem<ViewBinding>(0), ScrollCallback {
    override fun getLayoutRes() = R.layout.regular_selections_carousel_cell
    private var binding: ListWithHeaderBinding? = null
    private val adapter = HeaderedItemList()
    private val wrapperAdapter = CellAdapter().apply { addSection(adapter) }
    private var attached: Boolean = false
    private var shownCallback: ShownStateUpdater? = null
    private val spacingDecoration = EdgeSpacingDecoration()
    /**
     * Pairs of position and group already counted as shown; updateShownState never starts tracking
     * a pair that is in here.
     */
    internal val seenKeys: LinkedHashSet<Pair<Int, SelectionGroup?>> = LinkedHashSet()
    /**
     * The value -1 to null means nothing has been reported yet; every write goes through
     * RegularSelectionObserver, which also gets this cell.
     */
    private var itemShownState: Pair<Int, SelectionGroup?> by RegularSelectionObserver(
        -1 to null,
        this,
    )

    override fun createBinding(view: View): ViewBinding {
        // A missing recycler throws, naming the resource, instead of producing a binding with a
        // null view.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_carousel) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recycler_carousel)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ListWithHeaderBinding(view as ConstraintLayout, recyclerView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != this::class) return false
        other as RegularSelectionCarouselCell
        // Two carousels count as the same item when their lists of header and group pairs are
        // equal; callbacks and scope are not compared.
        return items == other.items
    }

    override fun onViewRecycled(viewBinding: ViewBinding) {
        // Cleared so that later onStart calls don't reach a view or an updater from a binding that
        // has gone.
        binding = null
        shownCallback = null
    }

    // Starts tracking the first visible selection unless it has already been seen at that position
    fun updateShownState(f: ListWithHeaderBinding) {
        val lm = f.recyclerView.layoutManager as? LinearLayoutManager
        // A missing or non-linear layout manager clears tracking, and so does a stopped cell or a
        // list with no visible item (position -1).
        val firstVisible = lm?.findFirstVisibleItemPosition() ?: run {
            shownCallback?.position = null
            return
        }
        if (!attached || firstVisible == -1) {
            shownCallback?.position = null
            return
        }

        // Only RegularSelectionCell entries can be tracked: if position 2 holds group G, tracking
        // starts at 2 unless (2, G) is already in seenKeys.
        val item = adapter.getItem(firstVisible) as? RegularSelectionCell
        val startRecording = item != null
                && !seenKeys.contains(firstVisible to item.item)
        if (startRecording)
            shownCallback?.position = firstVisible
        else shownCallback?.position = null
    }

    override fun onStart() {
        attached = true
        binding?.let { updateShownState(it) }
    }

    override fun onStop() {
        attached = false
        // With the position cleared, ShownStateCompletion finds no expected position and reports
        // nothing.
        shownCallback?.position = null
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val f = viewBinding as ListWithHeaderBinding
        binding = f
        // This cast requires the carousel's layout manager to be a LinearLayoutManager.
        shownCallback = ShownStateUpdater(f.recyclerView.layoutManager as LinearLayoutManager, adapter, scope) { pos, item ->
            itemShownState = pos to item
        }

        binding?.also { f ->
            f.recyclerView.also {
                // The check stops each rebind from adding another spacing decoration.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(spacingDecoration)
                }
                it.setOnScrollChangeListener(RegularSelectionScrollListener(this, f))
                it.adapter = wrapperAdapter
                // Each pair becomes a card that uses the pair's HeaderedItemList as its instrument
                // list and takes its instrument callback from itemListenerFactory for that group.
                adapter.replaceWithDiff(
                    items.map {
                        RegularSelectionCell(
                            onSelect,
                            itemListenerFactory(it.second),
                            it.second,
                            it.first,
                        )
                    },
                    true
                )
            }
        }
    }
}
