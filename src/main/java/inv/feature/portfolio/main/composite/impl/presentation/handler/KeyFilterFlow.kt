/*
 * Wraps an upstream pair flow so that each collection subscribes to it anew and sees only the
 * pairs for one item key.
 */
package inv.feature.portfolio.main.composite.impl.presentation.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class KeyFilterFlow(
    private val upstream: Flow<Pair<String, Boolean>>,
    private val itemKey: String
) : Flow<Pair<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
        upstream.collect(KeyFilterCollector(collector, itemKey))
    }
}
