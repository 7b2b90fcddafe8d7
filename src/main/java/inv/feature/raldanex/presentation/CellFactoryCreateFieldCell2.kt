/*
 * A String callback that only reports a TooltipShown event carrying the given text and dispatches
 * no state action.
 */
package inv.feature.raldanex.presentation

import payoutsanalytics.AnalyticsEvent
import analytics.events.TooltipShown

internal class CellFactoryCreateFieldCell2(
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(
        text: String,
    ) {
        onEvent(TooltipShown(text))
    }
}
