/*
 * Provider that asks the owner's Koin scope for ProfileAnalytics, with no qualifier or parameters,
 * each time it is called.
 */
package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.ProfileAnalytics
import org.koin.android.scope.AndroidScopeComponent

/** Provider for ProfileFavoritesDelegate.analyticsTracker */
class FavoritesServiceProvider(
    private val scopeOwner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? = scopeOwner.scope.get(ProfileAnalytics::class, null, null)
}
