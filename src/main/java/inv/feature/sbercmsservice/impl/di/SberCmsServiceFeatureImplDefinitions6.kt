package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.provideCache

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions6 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Typed as Any, so the cache type is not exposed here; the id is fixed.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any = provideCache(
		accountApi = scope.get<AccountApi>(),
		id = "SberCmsService_analytics_runtime_cache"
	)
}
