/*
 * A no-argument callback bound to one FieldItem that dispatches ShowBottomSheet with the field's
 * name text, then reports ScreenHiddenEvent.
 */
package inv.feature.raldanex.presentation

import payoutsanalytics.AnalyticsEvent
import analytics.events.ScreenHiddenEvent
import app.raldanex.FieldItem
import app.raldanex.state.CellsState
import app.raldanex.state.ShowBottomSheet

internal class CellFactoryCreateFieldCell11(
    private val onAction: (CellsState) -> Unit,
    private val field: FieldItem,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // The name text is read when the callback runs, not when it is constructed.
        onAction(ShowBottomSheet(field.name.text))
        onEvent(ScreenHiddenEvent)
    }
}
