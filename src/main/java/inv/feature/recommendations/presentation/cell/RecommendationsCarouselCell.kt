/*
 * Shows recommendation cards in a horizontal carousel, with two chips that switch between the
 * firstItems and secondItems lists. bind2 wires the carousel to a CellAdapter whose section,
 * cellsAdapter, holds RecommendationCell instances built from the selected list. Scroll changes
 * and onStart call updateShownState, which writes the first visible card into itemShownState, and
 * that property's observer reports each new position, id and type combination to analytics. The
 * binding is kept from bind2 until onViewRecycled, and attached limits reporting to the span
 * between onStart and onStop.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import marketanalytics.MarketAnalytics
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import app.cells.BindableItem
import app.cells.HeaderedItemList
import app.recycler.decoration.EdgeSpacingDecoration
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.Chip
import inv.network.entity.enums.MainType
import inv.requkler.CellAdapter
import kotlin.properties.Delegates
import ru.melrano.investor.R
import ui.binding.RecommendationsCarouselCellBinding

/** Рекомендации в виде небольших карточек в карусели **/

class RecommendationsCarouselCell(
    private val onItemClick: (CarouselItemViewState) -> Unit,
    val firstItems: List<CarouselItemViewState>,
    val secondItems: List<CarouselItemViewState>,
    val analytics: MarketAnalytics,
) : BindableItem<RecommendationsCarouselCellBinding>(0),
    ScrollCallback {
    override fun getLayoutRes(): Int = R.layout.recommendations_carousel_cell

    // Looks up every child view; the id of the first missing one is reported
    override fun createBinding(view: View): RecommendationsCarouselCellBinding {
        var id = R.id.chip_bonds
        val chipBonds: Chip? = ViewBindings.findChildViewById(view, R.id.chip_bonds)
        if (chipBonds != null) {
            id = R.id.chip_stocks
            val chipStocks: Chip? = ViewBindings.findChildViewById(view, R.id.chip_stocks)
            if (chipStocks != null) {
                id = R.id.recycler_carousel
                val recyclerCarousel: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler_carousel)
                if (recyclerCarousel != null) {
                    return RecommendationsCarouselCellBinding(view as ConstraintLayout, chipBonds, chipStocks, recyclerCarousel)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds the carousel's cards and is registered as a section of concatAdapter in init, before
     * any bind.
     */
    private val cellsAdapter = HeaderedItemList()

    private val concatAdapter = CellAdapter()

    private val spacingDecoration = EdgeSpacingDecoration()

    /**
     * Remembers every position, id and type triple already reported, so a card is reported again
     * only when it appears at a different position.
     */
    private val loggedItems = mutableSetOf<Triple<Int, String?, MainType?>>()

    /**
     * Set by onStart and cleared by onStop; while it is false, updateShownState records nothing.
     */
    private var attached: Boolean = false

    var binding: RecommendationsCarouselCellBinding? = null

    init {
        concatAdapter.addSection(cellsAdapter)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as RecommendationsCarouselCell

        // Both lists take part in the comparison, while onItemClick and analytics do not.
        if (firstItems != other.firstItems) return false
        if (secondItems != other.secondItems) return false

        return true
    }

    override fun onViewRecycled(holder: RecommendationsCarouselCellBinding) {
        // Dropping the reference keeps onStart from reading the visible card of a view that has
        // been recycled.
        binding = null
    }

    // Each shown item is reported to analytics only once
    private var itemShownState: Triple<Int, String?, MainType?> by Delegates.observable(
        Triple<Int, String?, MainType?>(-1, null, null),
    ) { _, oldValue, newValue ->
        val (newPosition, newId, newTag) = newValue

        // Setting the same triple again, as repeated scroll callbacks at one first visible
        // position do, is ignored here.
        if (newValue == oldValue) return@observable

        // -1 marks the initial state with nothing seen yet. A recommendation with a null id or
        // type is not reported.
        if (newPosition != -1 && newValue !in loggedItems) {
            val instrumentId = newId ?: return@observable
            val instrumentTag = newTag ?: return@observable
            analytics.trackSelectionCardShowPair(instrumentId, instrumentTag.value.uppercase())
            loggedItems += newValue
        }
    }

    /**
     * Only the first visible position counts as shown. Nothing is recorded when the layout manager
     * is not a LinearLayoutManager, when no item is visible, or when that item is not a
     * RecommendationCell. For example, if the third card is first on screen, the state becomes
     * Triple(2, its businessId, its instrumentMainType).
     */
    private fun updateShownState(binding: RecommendationsCarouselCellBinding) {
        val layoutManager =
            when (val lm = binding.recyclerCarousel.layoutManager) {
                is LinearLayoutManager -> lm
                else -> return
            }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (attached && firstVisible != RecyclerView.NO_POSITION) {
            val cell = cellsAdapter.getItem(firstVisible) as? RecommendationCell ?: return
            val recommendation = cell.recommendation
            itemShownState = Triple(firstVisible, recommendation.businessId, recommendation.instrumentMainType)
        }
    }

    override fun onStart() {
        attached = true
        // Re-checks the visible card when the screen starts, so a card already on screen is
        // reported without waiting for a scroll.
        binding?.let { updateShownState(it) }
    }

    override fun onStop() {
        attached = false
    }

    override fun bind2(
        binding: RecommendationsCarouselCellBinding,
        position: Int,
    ) {
        this.binding = binding
        binding.recyclerCarousel.adapter = concatAdapter
        binding.recyclerCarousel.run {
            // The decoration is added only when the carousel has none, so binding the same view
            // again does not stack spacing.
            if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
            // The listener is replaced on each bind and captures this bind's binding.
            setOnScrollChangeListener { _, _, _, _, _ -> updateShownState(binding) }
        }

        with(binding) {
            val bondsExist = firstItems.isNotEmpty()
            // The chips appear only when both lists are non-empty; with a single list, the
            // carousel shows it without chips.
            val stocksExist = bondsExist && secondItems.isNotEmpty()

            chipStocks.run {
                // The check is set before this bind's listener is attached, so that listener does
                // not rebuild the list in response to it.
                if (stocksExist) isChecked = true
                isVisible = stocksExist
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        // Checking this chip clears the cards, loads the firstItems cards and
                        // unchecks chipBonds. Unchecking changes nothing here, because it happens
                        // when the other chip is checked and that chip's listener loads its own
                        // list.
                        cellsAdapter.clear()
                        val cells = firstItems.map { data -> RecommendationCell(onItemClick, data) }
                        cellsAdapter.replaceWithDiff(cells, true)
                        chipBonds.isChecked = false
                    }
                }
            }

            chipBonds.run {
                isVisible = stocksExist
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        // Mirrors the other chip: it loads the secondItems cards and unchecks
                        // chipStocks.
                        cellsAdapter.clear()
                        val cells = secondItems.map { data -> RecommendationCell(onItemClick, data) }
                        cellsAdapter.replaceWithDiff(cells, true)
                        chipStocks.isChecked = false
                    }
                }
            }

            // The initial content prefers firstItems, which matches the stocks chip checked above;
            // when both lists are empty, cellsAdapter is left unchanged.
            if (firstItems.isNotEmpty()) {
                val cells =
                    firstItems.map { data ->
                        RecommendationCell(onItemClick, data)
                    }
                cellsAdapter.replaceWithDiff(cells, true)
            } else if (secondItems.isNotEmpty()) {
                val cells =
                    secondItems.map { data ->
                        RecommendationCell(onItemClick, data)
                    }
                cellsAdapter.replaceWithDiff(cells, true)
            }
        }
    }
}
