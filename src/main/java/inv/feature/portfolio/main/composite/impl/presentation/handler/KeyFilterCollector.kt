/*
 * Passes on only the key-value pairs whose key equals one item key and drops all others, serving
 * as the collector behind KeyFilterFlow.
 */
package inv.feature.portfolio.main.composite.impl.presentation.handler

import kotlinx.coroutines.flow.FlowCollector

internal class KeyFilterCollector(
    private val collector: FlowCollector<Pair<String, Boolean>>,
    private val itemKey: String
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        if (value.first == itemKey) {
            collector.emit(value)
        }
    }
}
