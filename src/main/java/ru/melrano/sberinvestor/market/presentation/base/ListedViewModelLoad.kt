/*
 * Runs the loading sequence of a list view model. It publishes the items first, then collects the
 * view model's results through the recovering Collector, whose Emitter stores each result in the
 * view model. invoke suspends until the results flow completes.
 */
package ru.melrano.sberinvestor.market.presentation.base

import inv.util.result.InvestorResult
import instrument.view.ItemMarker

import kotlinx.coroutines.flow.FlowCollector

class ListedViewModelLoad(private val viewModel: BaseViewModel<ItemMarker>) {
    suspend operator fun invoke() {
        // Runs before collection starts.
        viewModel.publishItems()
        viewModel.observeResults().collect(ListedViewModelRecoverFlow.Collector(Emitter(viewModel), viewModel))
    }

    inner class Emitter<T>(private val viewModel: BaseViewModel<T>) : FlowCollector<InvestorResult<List<T>>> {
        override suspend fun emit(value: InvestorResult<List<T>>) {
            // The recovering Collector may already have replaced the value passed here.
            viewModel.results.setValue(value)
        }
    }
}
