/*
 * Looks up the app.analytics11 AnalyticsTracker, imported here as EventTracker, in the owner's
 * Koin scope on each invocation, without qualifier or parameters.
 */
package inv.feature.instrument.overview.presentation

import org.koin.android.scope.AndroidScopeComponent
import app.analytics11.AnalyticsTracker as EventTracker

internal class AnalyticsTrackerInjectorAlt(
    private val owner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.scope.get(EventTracker::class, null, null)
    }
}
