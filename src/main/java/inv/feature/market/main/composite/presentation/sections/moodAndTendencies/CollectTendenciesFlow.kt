/*
 * Opens the tendency stream for the ticket and passes every value to a TendencyCollector, but only
 * while the bridged lifecycle is at least STARTED.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun collectTendenciesFlow(model: MoodAndTendenciesViewModel, ticket: String) {
    model.flowFactory.createTendenciesFlow(ticket)
        .flowWithLifecycle(model.lifecycleBridge.lifecycle, Lifecycle.State.STARTED)
        .collect(
            TendencyCollector(model)
        )
}
