/*
 * Maps a pair flow to its second values by collecting the upstream through a new
 * SecondValueCollector on each collection.
 */
package inv.feature.portfolio.main.composite.impl.presentation.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondValueFlow(
    private val upstream: Flow<Pair<String, Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SecondValueCollector(collector))
    }
}
