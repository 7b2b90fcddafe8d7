package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Runtime-кэш данных фидбэка. */
internal object FeedbackRuntimeCacheFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Built on the account cache, while the permanent variant uses CacheSerializer storage
     * instead.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_feedback_runtime_cache")
            .build()
    }
}
