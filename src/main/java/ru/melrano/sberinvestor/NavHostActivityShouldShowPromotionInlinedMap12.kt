/*
 * Collector that emits true downstream for each LoadState.Message2 value and false for every other
 * state.
 */
package ru.melrano.sberinvestor

import kotlinx.coroutines.flow.FlowCollector
import app.promotions.model.LoadState

class NavHostActivityShouldShowPromotionInlinedMap12(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        collector.emit(value = value is LoadState.Message2)
    }
}
