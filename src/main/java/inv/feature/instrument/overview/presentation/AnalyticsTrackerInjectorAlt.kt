package inv.feature.instrument.overview.presentation

import scope.ScopeOwner
import tracking.EventTracker

internal class AnalyticsTrackerInjectorAlt(
    private val owner: ScopeOwner,
) : () -> Any? {
    override fun invoke(): Any? {
        // Passes null parameters and the EventTracker class to the owner's scope.
        return owner.scope.get(EventTracker::class, null, null)
    }
}
