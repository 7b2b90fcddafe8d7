/*
 * Shows a horizontal carousel of thematic-selection cards in one RecyclerView row and tracks which
 * card is first visible. bind2 gives the nested list a concat adapter whose single section
 * receives freshly built child cells, and installs a scroll listener tied to the binding. onStart
 * and onStop toggle the attached flag, and only while it is set does updateItemShownState write
 * the first visible card's index and id into itemShownState, whose delegate receives every
 * assignment. All child cells share one failed-URL set, so a broken image is not requested again
 * after a rebind.
 */
package inv.feature.recommendations.presentation.cell

import analytics.MarketAnalytics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding6.RecyclerPairBinding
import app.cells.BindableItem
import app.cells.HeaderedItemList
import app.recycler.decoration.EdgeSpacingDecoration
import inv.requkler.CellAdapter
import java.util.Collections
import recommendations.listeners.ThematicSelectionObserver
import recommendations.listeners.ThematicSelectionScrollListener
import app.sollevel.ThematicSelectionViewState
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

/**
 * Карусель карточек тематических подборок
 */
internal class ThematicSelectionCarouselCell(
    @Suppress("unused") internal val analytics: MarketAnalytics,
    private val items: List<ThematicSelectionViewState>,
    private val onItemClick: (ThematicSelectionViewState) -> Unit
) : BindableItem<RecyclerPairBinding>(0), ScrollCallback {

    /** Холдер */
    private var boundHolder: RecyclerPairBinding? = null

    /** Флаг прикрепления_карусели */
    private var attached: Boolean = false

    /** Список url картинок, которые не удалось загрузить */
    private val failedUrls = Collections.synchronizedSet(mutableSetOf<String?>())

    /** Адаптер */
    private val adapter: HeaderedItemList = HeaderedItemList()

    /** Адаптер для конкатенации */
    private val concatAdapter: CellAdapter = CellAdapter().apply {
        // The carousel's own list is the only section, so positions in the concat adapter match
        // positions in adapter.
        addSection(adapter)
    }

    /** Декоратор */
    private val spacingDecoration: EdgeSpacingDecoration = EdgeSpacingDecoration()

    /** Кэш элементов */
    internal val seenUrls = mutableSetOf<Any>()

    /** Состояние показа */
    private var itemShownState: Pair<Int, String?> by ThematicSelectionObserver(-1 to null, this)

    override fun getLayoutRes(): Int = R.layout.whattobuy_carousel_cell

    override fun createBinding(view: View): RecyclerPairBinding {
        val recycler = view as RecyclerView
        return RecyclerPairBinding(recycler, recycler)
    }

    override fun bind2(viewHolder: RecyclerPairBinding, position: Int) {
        // Kept so that onStart can refresh the shown state from the view that is bound right now.
        this.boundHolder = viewHolder
        viewHolder.list.apply {
            adapter = concatAdapter
            // Не добавляем декоратор повторно при переиспользовании списка
            if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
            // A View holds a single scroll-change listener, so each bind replaces the previous one
            // with a listener for the current binding.
            setOnScrollChangeListener(ThematicSelectionScrollListener(this@ThematicSelectionCarouselCell, viewHolder))
        }
        // New child cells are built on every bind, but they all receive the same failedUrls set,
        // so failures recorded before survive the rebind.
        adapter.replaceWithDiff(
            items.map { ThematicSelectionCell(onItemClick, it, failedUrls) },
            true
        )
    }

    /**
     * Only the item lists are compared. The click callback and analytics do not affect identity.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        // The runtime classes must match exactly, so an instance of a subclass is never treated as
        // the same item.
        other.javaClass != this@ThematicSelectionCarouselCell.javaClass -> false
        else -> with(other as ThematicSelectionCarouselCell) {
            this@ThematicSelectionCarouselCell.items == other.items
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerPairBinding) {
        // Clearing the binding keeps a later onStart from reading a view that now belongs to
        // another row.
        this.boundHolder = null
    }

    /** Обновляет состояние показа */
    fun updateItemShownState(binding: RecyclerPairBinding) {
        (binding.list.layoutManager as? LinearLayoutManager ?: return)
            .findFirstVisibleItemPosition()
            .takeIf { attached && it != RecyclerView.NO_POSITION }
            ?.let { adapter.getItem(it) to it }
            ?.let { (item, index) ->
                (item as? ThematicSelectionCell)?.let {
                    // Reached only with a LinearLayoutManager, while attached and when a first
                    // visible position exists; for example, position 2 holding a card with id "a"
                    // sets the state to 2 to "a", while a non-card item there leaves it unchanged.
                    itemShownState = index to it.item.id
                }
            }
    }

    override fun onStart() {
        attached = true
        // Updates at once on start rather than waiting for the next scroll event.
        boundHolder?.let { updateItemShownState(it) }
    }

    override fun onStop() {
        attached = false
    }
}
