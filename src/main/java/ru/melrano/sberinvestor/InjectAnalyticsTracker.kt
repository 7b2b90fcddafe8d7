package ru.melrano.sberinvestor

import scopes.ScopeOwner
import tracking.AnalyticsTracker

class InjectAnalyticsTracker(private val owner: ScopeOwner) : () -> AnalyticsTracker {
    /**
     * owner.scope is read on every invoke, and nothing is cached here.
     */
    override fun invoke(): AnalyticsTracker = owner.scope.get(AnalyticsTracker::class, null, null)
}
