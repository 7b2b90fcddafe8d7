/*
 * Shows a group of filter chips for a feed section and keeps their selection in step with a
 * FiltersViewModel. The chips start from the content's filters, all unselected. On attach they are
 * drawn once with the view model's current selection. After that, the delegate collects its
 * selected stream and redraws only when the derived map changes. Chip actions from the adapter go
 * back to the view model, and filterStates always holds the map that was last rendered.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.events.click.ClickEvent
import feed2.FeedFilter
import inv.feature.feed.composite.api.composite.model.section.FilterCategoryContent
import inv.feature.feed.composite.impl.presentation.FiltersViewModel
import inv.feature.feed.composite.impl.presentation.cell.FilterChipGroupCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch
import unnamed.mapResponseFilters
import org.koin.androidx.viewmodel.resolveViewModel
import feed.vo.FilterVO
import feed.vo.TextVO

class FilterCategoryFragmentDelegate(
    host: CompositeHost,
    private val adapter: CellContainer,
    content: FilterCategoryContent
) : CompositeFragmentDelegate(host) {

    // Resolved from the host fragment's view model store
    internal val viewModel: FiltersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model comes from the host fragment's own view model store, and it is created
        // lazily with no thread guard, so it should only be touched from one thread.
        resolveViewModel(
            FiltersViewModel::class,
            host.fragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    // Every filter starts unselected
    private var filterStates: Map<FeedFilter, Boolean> = mapResponseFilters(content.filters).associateWith { false }

    init {
        // The lambda reads viewModel only when an action arrives, so setting the handler here does
        // not resolve the view model.
        adapter.setActionHandler { action -> viewModel.onAction(action) }
    }

    override fun onAttachDelegate() {
        // Drawing synchronously with the current selection shows the right chips straight away,
        // without waiting for the stream's first value.
        renderFilters(applySelection(filterStates, viewModel.currentSelection()))
        delegateScope.launch {
            viewModel.selected.collect { selected ->
                val updated = applySelection(filterStates, selected)
                // Equal maps are skipped. With filterStates {A=false, B=true} and selected {B},
                // nothing is redrawn and no animation plays.
                if (updated != filterStates) {
                    renderFilters(updated)
                }
            }
        }
    }

    private fun renderFilters(filters: Map<FeedFilter, Boolean>) {
        // Storing the map here makes it the baseline that the next emission is compared against.
        filterStates = filters
        val cell =
            FilterChipGroupCell(
                filters.entries.map {
                    // Each chip carries its filter's name and content description, its selected
                    // flag, and a click event holding the filter with an empty section string.
                    FilterVO(
                        TextVO(it.key.name, it.key.contentDescription),
                        it.value,
                        ClickEvent.SectionClick("", it.key)
                    )
                }
            )
        adapter.update(cell, animate = true)
    }

    companion object {
        /**
         * Keys come only from filters, so unknown selections are dropped and key order is kept.
         * For example, filters {A, B, C} with selected {B, D} gives {A=false, B=true, C=false}.
         */
        fun applySelection(
            filters: Map<FeedFilter, Boolean>,
            selected: Set<FeedFilter>
        ): Map<FeedFilter, Boolean> =
            filters.keys.associateWith { it in selected }
    }
}
