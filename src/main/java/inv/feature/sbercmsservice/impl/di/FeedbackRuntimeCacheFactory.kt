/*
 * Supplies Koin with a RuntimeKeyedCache for feedback data, built from AccountApi.getFirst() under
 * the feedback runtime key.
 */
package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import cache.timeout.KeyedCache
import caches.RuntimeKeyedCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Runtime-кэш данных фидбэка. */
internal object FeedbackRuntimeCacheFactory : Function2<Scope, ParametersHolder, KeyedCache<String>> {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyedCache<String> {
        // Unlike the feedback permanent cache, this store comes from AccountApi rather than
        // CacheSerializer, and it is held under its own key.
        return RuntimeKeyedCache(scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_feedback_runtime_cache")
            .build())
    }
}
