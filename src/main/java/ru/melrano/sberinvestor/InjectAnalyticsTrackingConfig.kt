/*
 * Returns an AnalyticsTrackingConfig obtained from the owner's scope whenever invoked.
 */
package ru.melrano.sberinvestor

import analytics.tracking.AnalyticsTrackingConfig
import scopes.ScopeOwner

class InjectAnalyticsTrackingConfig(private val owner: ScopeOwner) : () -> AnalyticsTrackingConfig {
    /**
     * Lookup happens per call, not at construction.
     */
    override fun invoke(): AnalyticsTrackingConfig = owner.scope.b(null, AnalyticsTrackingConfig::class, null)
}
