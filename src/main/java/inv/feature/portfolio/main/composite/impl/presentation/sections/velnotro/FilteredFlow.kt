/*
 * A cold Boolean flow that, on each collect, subscribes to the source through a FilterCollector,
 * so collectors see only false values.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilterCollector(collector))
    }
}
