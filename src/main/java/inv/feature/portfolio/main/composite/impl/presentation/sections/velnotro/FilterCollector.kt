/*
 * Wraps a downstream collector and forwards each false value to it, dropping every true value.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values `false`
 */
internal class FilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    override suspend fun emit(enabled: Boolean) {
        if (!enabled) {
            // Suspends until the downstream collector has handled the value.
            collector.emit(enabled)
        }
    }
}
