/*
 * Resolves an AnalyticsTracker from the owner's Koin scope each time it is invoked, with no
 * qualifier and no parameters.
 */
package inv.feature.instrument.overview.presentation

import analytics.AnalyticsTracker
import org.koin.android.scope.AndroidScopeComponent

internal class AnalyticsTrackerInjector(
    private val owner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.scope.get(AnalyticsTracker::class, null, null)
    }
}
