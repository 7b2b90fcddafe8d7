/*
 * Supplies Koin with a RuntimeKeyedCache for preview data, wrapping a store built from
 * AccountApi.getFirst().
 */
package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import cache.timeout.KeyedCache
import caches.RuntimeKeyedCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш preview. */
internal object PreviewCacheFactory : Function2<Scope, ParametersHolder, KeyedCache<String>> {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyedCache<String> {
        // The build chain is the same as for the content and feedback runtime caches, and only the
        // key string differs.
        return RuntimeKeyedCache(scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_preview_cache")
            .build())
    }
}
