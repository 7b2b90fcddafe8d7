/*
 * Exposes the shared item stream as agreement numbers, null for items that are not agreements.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import inv.feature.portfolio.main.composite.common.PortfolioItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class PortfolioItemMapFlow(private val flow: SharedFlow<PortfolioItem>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        val mapFlow = PortfolioItemMapCollector(collector)
        // Collecting a SharedFlow never completes normally, so this suspends until cancelled.
        flow.collect(mapFlow)
    }
}
