package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш контента. */
internal object ContentCacheFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Same construction as the preview cache. The name string is what keeps the two apart.
        return scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_content_cache")
            .build()
    }
}
