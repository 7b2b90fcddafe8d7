/*
 * Wraps a flow of list results so that an error does not wipe out a list that is already shown.
 * The Collector turns an Error into a Success built from the view model's current results when
 * those results hold items. ListedViewModelRecoverFlow applies this to any upstream flow, and
 * ListedViewModelLoad uses Collector directly.
 */
package ru.melrano.sberinvestor.market.presentation.base

import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.data
import instrument.view.ItemMarker
import app.ui.provider.DefaultProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListedViewModelRecoverFlow(
    private val flow: Flow<InvestorResult<List<ItemMarker>>>,
    private val viewModel: SearchableViewModel<ItemMarker>
) : Flow<InvestorResult<List<ItemMarker>>> {
    override suspend fun collect(collector: FlowCollector<InvestorResult<List<ItemMarker>>>) {
        flow.collect(Collector(collector, viewModel))
    }

    // On an error, re-emits the items already loaded as a success; the default item is put first
    // unless it is already there or the error is a network error.
    class Collector(
        private val collector: FlowCollector<InvestorResult<List<ItemMarker>>>,
        private val viewModel: BaseViewModel<ItemMarker>
    ) :
        FlowCollector<InvestorResult<List<ItemMarker>>> {
        override suspend fun emit(value: InvestorResult<List<ItemMarker>>) {
            // Null means the incoming value is passed through unchanged. This covers successes and
            // errors that arrive with nothing loaded.
            var result: InvestorResult<List<ItemMarker>>? = null
            if (value is InvestorResult.Error) {
                // A missing value or missing data counts as an empty list.
                val values = (viewModel.results.getValue()?.data.orEmpty())
                if (values.isNotEmpty()) {
                    // With [A, B] loaded, a non-network error gives [DefaultProvider, A, B], while
                    // a network error gives [A, B]. With [DefaultProvider, A] loaded, the list is
                    // unchanged.
                    if (values.first() != DefaultProvider && value.code != CodeState.NETWORK_ERROR) {
                        // Copies the list so the stored list is left unmodified.
                        val newList = values.toMutableList()
                        newList.add(0, DefaultProvider)
                        result = InvestorResult.Success(newList)
                    } else result = InvestorResult.Success(values)
                }
            }
            collector.emit(result ?: value)
        }
    }
}
