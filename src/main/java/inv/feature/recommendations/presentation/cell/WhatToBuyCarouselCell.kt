/*
 * Shows a horizontal carousel of "what to buy" cards in one RecyclerView row. bind2 gives the
 * nested list a concat adapter and a scroll listener, then refills the single section with child
 * cells that all share one failed-URL set. The attached flag, set in onStart and cleared in
 * onStop, gates updateItemShownState, which writes the first visible card's index and business id
 * into itemShownState through its delegate.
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
import recommendations.listeners.WhatToBuyObserver
import recommendations.listeners.WhatToBuyScrollListener
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

/**
 * Карусель карточек «Что купить»
 */
internal class WhatToBuyCarouselCell(
    @Suppress("unused") internal val analytics: MarketAnalytics,
    private val items: List<CarouselItemViewState>,
    private val onItemClick: (CarouselItemViewState) -> Unit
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
        // With one section, concat positions equal positions in adapter, which
        // updateItemShownState relies on when it calls getItem.
        addSection(adapter)
    }

    /** Декоратор */
    private val spacingDecoration: EdgeSpacingDecoration = EdgeSpacingDecoration()

    /** Кэш элементов */
    internal val seenUrls = mutableSetOf<Any>()

    /** Состояние показа */
    private var itemShownState: Pair<Int, String?> by WhatToBuyObserver(-1 to null, this)

    override fun getLayoutRes(): Int = R.layout.whattobuy_carousel_cell

    override fun createBinding(view: View): RecyclerPairBinding {
        val recycler = view as RecyclerView
        return RecyclerPairBinding(recycler, recycler)
    }

    override fun bind2(viewHolder: RecyclerPairBinding, position: Int) {
        // Stored so that onStart can recompute the shown state for the view that is bound now.
        this.boundHolder = viewHolder
        viewHolder.list.apply {
            adapter = concatAdapter
            // Не добавляем декоратор повторно при переиспользовании списка
            if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
            // setOnScrollChangeListener keeps only one listener, so each bind swaps in a listener
            // bound to this binding.
            setOnScrollChangeListener(WhatToBuyScrollListener(this@WhatToBuyCarouselCell, viewHolder))
        }
        // Every bind builds new cells, but because they share failedUrls, earlier image failures
        // still skip loading.
        adapter.replaceWithDiff(
            items.map { WhatToBuyCell(onItemClick, it, failedUrls) },
            true
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        // An exact class match is required before the view-state lists are compared.
        other.javaClass != this@WhatToBuyCarouselCell.javaClass -> false
        else -> with(other as WhatToBuyCarouselCell) {
            this@WhatToBuyCarouselCell.items == other.items
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerPairBinding) {
        // Without this reset, onStart could update the state from a view that is now bound to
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
                (item as? WhatToBuyCell)?.let {
                    // For example, when the first visible position is 0 and that card's business
                    // id is "b", the state becomes 0 to "b". A detached carousel, NO_POSITION or a
                    // non-card item at that position leaves the state unchanged.
                    itemShownState = index to it.item.businessId
                }
            }
    }

    override fun onStart() {
        attached = true
        // Refreshes right away on start instead of waiting for a scroll.
        boundHolder?.let { updateItemShownState(it) }
    }

    override fun onStop() {
        attached = false
    }
}
