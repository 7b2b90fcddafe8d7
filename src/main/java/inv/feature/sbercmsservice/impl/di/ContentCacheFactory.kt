/*
 * Supplies Koin with a RuntimeKeyedCache for content, wrapping a store built from
 * AccountApi.getFirst() under its own key.
 */
package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import cache.timeout.KeyedCache
import caches.RuntimeKeyedCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш контента. */
internal object ContentCacheFactory : Function2<Scope, ParametersHolder, KeyedCache<String>> {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyedCache<String> {
        // Only the key string separates this store from the preview and feedback caches, which are
        // built by the same chain.
        return RuntimeKeyedCache(scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_content_cache")
            .build())
    }
}
