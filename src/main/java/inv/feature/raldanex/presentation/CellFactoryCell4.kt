/*
 * A callback taking a URL string that parses it into a Uri and dispatches an OpenDeeplink action,
 * then reports RetryClickEvent.
 */
package inv.feature.raldanex.presentation

import android.net.Uri
import payoutsanalytics.AnalyticsEvent
import analytics.events.RetryClickEvent
import app.raldanex.state.CellsState
import payoutsui.OpenDeeplink

internal class CellFactoryCell4(
    private val onAction: (CellsState) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(
        url: String,
    ) {
        // Uri.parse does not validate, so a malformed string still yields a Uri here rather than
        // an exception.
        onAction(OpenDeeplink(Uri.parse(url)))
        onEvent(RetryClickEvent)
    }
}
