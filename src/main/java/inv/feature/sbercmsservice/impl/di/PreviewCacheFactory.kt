package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Кэш preview. */
internal object PreviewCacheFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Account-cache backed like the runtime feedback cache. Only the name string distinguishes
        // them.
        return scope.get<AccountApi>().getFirst()
            .forKey("SberCmsService_preview_cache")
            .build()
    }
}
