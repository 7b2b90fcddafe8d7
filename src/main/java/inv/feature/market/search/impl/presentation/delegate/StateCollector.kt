/*
 * Turns each LoadResult<SearchState> from the view model into adapter content. Data states fill
 * the delegate's per-type sections, error states show a single error cell, and the empty state
 * shows a shimmer placeholder. Non-success results are ignored, so the list keeps its previous
 * content. For data, each section present in the state gets a fresh header (skipped on updates)
 * and its product cells. Sections absent from the state are cleared, and then all sections go to
 * the adapter, by diff when the state is an update.
 */
package inv.feature.market.search.impl.presentation.delegate

import app.cells.BindableItem
import app.cells.ParentAware
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentErrorCell
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentHeaderCell
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentShimmerCell
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R
import market.query.InstrumentQuery
import search.InstrumentSection
import market.query.SearchState

class StateCollector(
    val delegate: SearchInstrumentDelegate<*>
) : FlowCollector<LoadResult<SearchState>> {

    /**
     * Only successful results are handled, and their value is cast to SearchState.
     */
    override suspend fun emit(result: LoadResult<SearchState>) {
        if (result.isSuccess) {
            when (val state = result.value as SearchState) {
                is SearchState.SearchStateData -> {
                    // This is the first type, in the state map's iteration order, that has any
                    // cells. Its header is built with showableHeader false.
                    val firstNonEmptyInstrumentType =
                        state.instruments.entries.find { it.value.isNotEmpty() }?.key
                    with(delegate) {
                        sections.forEach { (type, section) ->
                            state.instruments[type]?.let { cells ->
                                val showableHeader = firstNonEmptyInstrumentType != type
                                // Update emissions keep the existing headers and only refresh the
                                // cells below them.
                                val showHeader = !state.isUpdate
                                if (showHeader) {
                                    // The header count is the number of cells beyond the first
                                    // three. For example, 7 cells give 7 - 3 = 4, and 2 cells give
                                    // 0. InstrumentSection itself carries the full size, which the
                                    // click handler compares with 9.
                                    val header = SearchInstrumentHeaderCell(
                                        InstrumentSection(type, cells.size),
                                        count = cells.size - cells.take(3).size,
                                        showableHeader
                                    ) { instrumentSection ->
                                        // Large sections open the full search screen instead of expanding in place
                                        if (instrumentSection.count > 9) {
                                            // Reads the latest state at click time rather than the
                                            // state captured here. A Failure or Loading value
                                            // becomes null, so no event is sent.
                                            val current = viewModel.stateFlow.value.value
                                            val data = if (current is LoadResult.Failure || current is LoadResult.Loading) {
                                                null
                                            } else {
                                                current as SearchState?
                                            }
                                            (data as? SearchState.SearchStateData)
                                                ?.query
                                                ?.let { query ->
                                                    viewModel.eventsLiveData.setValue(
                                                        InstrumentQuery(instrumentSection.instrumentType, query)
                                                    )
                                                }
                                        } else {
                                            section.run {
                                                // The expand callback fires only when the tail is
                                                // animated and the head tail or the inner tail still
                                                // has content. It receives the section's first item.
                                                if (tail.animated && !(head.isTailEmpty() && tail.tail.isEmpty())) {
                                                    onExpandChanged(
                                                        showableHeader,
                                                        section[0]
                                                    )
                                                }
                                                // Expands or collapses the cells beyond the first three
                                                tail.toggle()
                                                // After toggling, the section is rebuilt from the
                                                // newest data for this type, falling back to the
                                                // cells captured when the header was made.
                                                val latest = (viewModel.stateFlow.value.value as? SearchState.SearchStateData)
                                                    ?.instruments
                                                    ?.get(type) ?: cells
                                                SearchInstrumentDelegate.updateSection(section, latest)
                                            }
                                        }
                                    }

                                    // The head's current first content is refreshed when it is
                                    // ParentAware, before the new header replaces it.
                                    with(section.head) {
                                        getFirstContent().let { content ->
                                            if (content is ParentAware) {
                                                content.refresh()
                                            }
                                        }
                                        setHeader(
                                            header
                                        )
                                        // The new header is linked to the section's tail, the part
                                        // that tail.toggle() expands or collapses.
                                        header.setParent(section.tail)
                                    }
                                }
                                // Cells are refreshed on every data emission, including updates
                                // where the header is left untouched.
                                SearchInstrumentDelegate.updateSection(
                                    section = section,
                                    cells = cells
                                )
                            } ?: run {
                                // Types missing from the state lose their cells and their header.
                                // The head content is captured before clearHeader so it can still
                                // be refreshed afterwards.
                                section.clear()
                                section.head.run {
                                    val first = getFirstContent()
                                    clearHeader()
                                    first.let { content ->
                                        if (content is ParentAware) {
                                            content.refresh()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    with(delegate.adapter) {
                        if (state.isUpdate) {
                            // An update diffs against the current list, while a fresh result
                            // replaces the items outright. Both pass every section, including ones
                            // cleared above.
                            replaceWithDiff(delegate.sections.values.toList(), true)
                        } else {
                            replaceItems(delegate.sections.values.toList())
                        }
                    }
                }

                is SearchState.SearchStateError -> {
                    val cells = listOf<BindableItem<*>>(
                        when (state.result.ordinal) {
                            0 -> SearchInstrumentErrorCell(
                                R.string.search_no_internet_title,
                                R.string.search_no_internet_desc,
                                R.string.search_no_internet_button,
                                R.drawable.ds_ill_256_no_wifi,
                                delegate.onRetry
                            )

                            1 -> SearchInstrumentErrorCell(
                                R.string.search_data_loading_error_title,
                                R.string.search_data_loading_error_desc,
                                R.string.search_data_loading_error_button,
                                R.drawable.ds_ill_256_not_found,
                                delegate.onRetry
                            )

                            2 -> SearchInstrumentErrorCell(
                                R.string.search_data_not_found_title,
                                R.string.search_data_not_found_description,
                                null,
                                R.drawable.ds_ill_256_not_found,
                                {}
                            )

                            else -> SearchInstrumentErrorCell(
                                R.string.search_data_loading_error_title,
                                R.string.search_data_loading_error_desc,
                                R.string.search_data_loading_error_button,
                                R.drawable.ds_ill_256_not_found,
                                delegate.onRetry
                            )
                        }
                    )
                    // The whole list is replaced by this one error cell. The sections keep their
                    // cells for the next data state.
                    delegate.adapter.replaceItems(cells)
                }

                is SearchState.SearchStateEmpty -> {
                    // The empty state replaces the list with one shimmer placeholder cell.
                    delegate.adapter.replaceItems(
                        listOf(
                            SearchInstrumentShimmerCell()
                        )
                    )
                }
            }
        }
    }
}
