/*
 * Produces a new PromoBannerFlagsImpl each time it is invoked, built from the TextResolver that
 * Koin resolves by type in the given scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import banners.PromoBannerFlagsImpl

internal object PromoBannerFlagsFactory : (Scope, ParametersHolder) -> PromoBannerFlagsImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoBannerFlagsImpl {
        val textResolver: TextResolver = scope.get()
        return PromoBannerFlagsImpl(textResolver)
    }
}
