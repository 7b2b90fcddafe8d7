/*
 * Koin definition lambda that builds OrderCompositeRepositoryImpl from the scope's TradeOrderApi
 * and DispatcherProvider, ignoring passed parameters; each invocation constructs a new instance,
 * and resolution fails if either dependency is missing.
 */
package inv.feature.tradeoperations.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.tradeoperations.impl.domain.repository.OrderCompositeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import trade.api.TradeOrderApi

@Suppress("ObjectPropertyName")
internal val ScopeOrderRepositoryFactory: Function2<Scope, ParametersHolder, OrderCompositeRepositoryImpl> = {
        scope, _ ->
    OrderCompositeRepositoryImpl(
        api = scope.get<TradeOrderApi>(),
        dispatchers = scope.get<DispatcherProvider>(),
    )
}
