/*
 * Opens the mood stream for the ticket and hands each value to a MoodCollector while the bridged
 * lifecycle is at least STARTED.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun collectMoodFlow(model: MoodAndTendenciesViewModel, ticket: String) {
    model.flowFactory.createMoodFlow(ticket)
        .flowWithLifecycle(model.lifecycleBridge.lifecycle, Lifecycle.State.STARTED)
        .collect(
            MoodCollector(model)
        )
}
