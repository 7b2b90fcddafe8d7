/*
 * Creates a cache through ListHashHelper, tied to the scope's AccountApi and identified by a fixed
 * string key.
 */
package inv.feature.sbercmsservice.impl.di

import account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cachefactory.ListHashHelper

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions6 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The declared result is Any, so callers of invoke get no more specific type and must know
     * what the cache is.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any = ListHashHelper.createCache(
		accountApi = scope.get<AccountApi>(),
		key = "SberCmsService_analytics_runtime_cache"
	)
}
