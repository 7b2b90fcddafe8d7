/*
 * Koin definition lambda that builds TradeDynamicInteractorImpl from the scope's
 * TradeMarketDataSource and OperationsAnalytics, ignoring passed parameters; each invocation
 * constructs a new instance, and resolution fails if either dependency is absent.
 */
package inv.feature.tradeoperations.impl.di

import app.melmero.analytics.OperationsAnalytics
import inv.feature.tradeoperations.impl.domain.interactors.TradeDynamicInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tradeorders.TradeMarketDataSource

@Suppress("ObjectPropertyName")
internal val ScopeInteractorFactory: Function2<Scope, ParametersHolder, TradeDynamicInteractorImpl> = {
        scope, _ ->
    TradeDynamicInteractorImpl(scope.get<TradeMarketDataSource>(), scope.get<OperationsAnalytics>())
}
