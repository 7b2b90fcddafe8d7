/*
 * A no-argument callback that first dispatches NoOpIconProvider as a state action and then reports
 * ScreenShownEvent to analytics.
 */
package inv.feature.raldanex.presentation

import payoutsanalytics.AnalyticsEvent
import analytics.events.ScreenShownEvent
import app.raldanex.state.CellsState
import app.raldanex.state.NoOpIconProvider

internal class CellFactoryCell3(
    private val onAction: (CellsState) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onAction(NoOpIconProvider)
        onEvent(ScreenShownEvent)
    }
}
