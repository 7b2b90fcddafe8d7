/*
 * Resolves the ProfileAnalytics instance from the owner's Koin scope anew on each invocation.
 */
package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.ProfileAnalytics
import org.koin.android.scope.AndroidScopeComponent

internal class AnalyticsTrackerProvider(private val scopeOwner: AndroidScopeComponent) :
    Function0<Any?> {
    override fun invoke(): Any? = scopeOwner.scope.get(ProfileAnalytics::class, null, null)
}
