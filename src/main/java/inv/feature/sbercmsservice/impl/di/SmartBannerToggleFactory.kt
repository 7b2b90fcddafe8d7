package inv.feature.sbercmsservice.impl.di

import app.delegate2.ToggleDelegate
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
        // This uses ToggleDelegate, not BundleBuilder. A value that is not a SmartBannerToggle
        // makes this cast throw ClassCastException.
        return ToggleDelegate(textResolver, 11).value as SmartBannerToggle
    }
}
