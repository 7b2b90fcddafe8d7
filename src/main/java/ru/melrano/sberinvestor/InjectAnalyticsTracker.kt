/*
 * Resolves AnalyticsTracker from the owner's Koin scope when invoked.
 */
package ru.melrano.sberinvestor

import org.koin.android.scope.AndroidScopeComponent
import tracking.AnalyticsTracker

class InjectAnalyticsTracker(private val owner: AndroidScopeComponent) : () -> AnalyticsTracker {
    /**
     * Default definition, no parameters.
     */
    override fun invoke(): AnalyticsTracker = owner.scope.get(AnalyticsTracker::class, null, null)
}
