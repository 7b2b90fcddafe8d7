/*
 * A Boolean callback for an expandable section that toggles the held CellGroup, then reports
 * whether it was expanded.
 */
package inv.feature.raldanex.presentation

import app.cells.CellGroup
import payoutsanalytics.AnalyticsEvent
import analytics.events.ExpandableTitleClickedEvent

internal class CellFactoryCreateExpandableSection11(
    private val section: CellGroup,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(
        expanded: Boolean,
    ) {
        section.toggle()
        // The flag is the argument as received and is not read back from section after the toggle.
        onEvent(ExpandableTitleClickedEvent(expanded))
    }
}
