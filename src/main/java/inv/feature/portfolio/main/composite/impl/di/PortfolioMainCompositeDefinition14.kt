/*
 * Creates PortfolioAccountPreferencesManagerImpl for Koin from a cache store, a dispatcher
 * provider and a currency mapper.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.coroutines.DispatcherProvider
import currency.CurrencyMapper
import inv.feature.portfolio.main.composite.impl.data.interactor.storage.PortfolioAccountPreferencesManagerImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import store.CacheStore

internal object PortfolioMainCompositeDefinition14 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Parameters go by position: CacheStore, then DispatcherProvider, then CurrencyMapper.
        // Creation fails if any of them cannot be resolved.
        return PortfolioAccountPreferencesManagerImpl(
            scope.get<CacheStore>(),
            scope.get<DispatcherProvider>(),
            scope.get<CurrencyMapper>()
        )
    }
}
