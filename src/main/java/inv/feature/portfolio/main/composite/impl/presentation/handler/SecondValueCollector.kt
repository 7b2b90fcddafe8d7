/*
 * Forwards only the Boolean half of each pair downstream and discards the key, serving as the
 * collector behind SecondValueFlow.
 */
package inv.feature.portfolio.main.composite.impl.presentation.handler

import kotlinx.coroutines.flow.FlowCollector

internal class SecondValueCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        collector.emit(value.second)
    }
}
