/*
 * Creates a new SmartBannerToggleImpl on each invocation from the scope's TextResolver and returns
 * it as the SmartBannerToggle interface, which is the type PromoRepositoryFactory requests.
 */
package inv.feature.sbercmsservice.impl.di

import promo.banners.flags.SmartBannerToggleImpl
import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import promo.banners.flags.SmartBannerToggle

internal object SmartBannerToggleFactory : (Scope, ParametersHolder) -> SmartBannerToggle {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SmartBannerToggle {
        val textResolver: TextResolver = scope.get()
        return SmartBannerToggleImpl(textResolver)
    }
}
