/*
 * Builds a PortfolioConfigurationCacheImpl on a key-value store named "PORTFOLIO_USER_CACHE"
 * together with a dispatcher provider.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.cache.KeyValueStore
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.main.composite.impl.data.interactor.storage.PortfolioConfigurationCacheImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import selection.state.SelectionStateProvider
import cache.CacheSerializer

internal object PortfolioMainCompositeDefinition16 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PortfolioConfigurationCacheImpl(
            scope.get<CacheSerializer>().primaryScope.newEntry("PORTFOLIO_USER_CACHE").apply {
                // The encoder is set inside apply, which runs before build, so the built store
                // uses it. The result is then cast to KeyValueStore and fails if build returns
                // another type.
                this.encoder = scope.get<SelectionStateProvider>().tertiaryState()
            }.build() as KeyValueStore,
            scope.get<DispatcherProvider>()
        )
    }
}
