package inv.feature.instrument.overview.presentation

import analytics.AnalyticsTracker
import scope.ScopeOwner

internal class AnalyticsTrackerInjector(
    private val owner: ScopeOwner,
) : () -> Any? {
    override fun invoke(): Any? {
        // Passes null parameters and the AnalyticsTracker class to the owner's scope.
        return owner.scope.get(AnalyticsTracker::class, null, null)
    }
}
