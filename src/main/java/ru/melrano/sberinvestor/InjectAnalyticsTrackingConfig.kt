package ru.melrano.sberinvestor

import analytics.tracking.AnalyticsTrackingConfig
import org.koin.android.scope.AndroidScopeComponent

class InjectAnalyticsTrackingConfig(private val owner: AndroidScopeComponent) : () -> AnalyticsTrackingConfig {
    /**
     * owner.scope is read on every invoke, and nothing is cached here.
     */
    override fun invoke(): AnalyticsTrackingConfig = owner.scope.get(AnalyticsTrackingConfig::class, null, null)
}
