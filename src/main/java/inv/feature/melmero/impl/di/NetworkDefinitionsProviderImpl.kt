package inv.feature.melmero.impl.di

import inv.feature.tradeoperations.impl.di.ScopeInteractorFactory
import inv.feature.tradeoperations.impl.di.ScopeOrderRepositoryFactory
import melmero.TradeMarketDataSource
import org.koin.dsl.ScopeDSL
import tradeorders.TradeOrderRemoteSource

/**
 * The order form's network definitions: the order requests (TradeOrderRemoteSource, over
 * TradeOrderApi) and the quotes the form follows (TradeMarketDataSource, over the trade socket),
 * one of each per scope.
 */
internal object NetworkDefinitionsProviderImpl {

    fun definitions(builder: ScopeDSL) {
        builder.scoped<TradeOrderRemoteSource>(definition = ScopeOrderRepositoryFactory)
        builder.scoped<TradeMarketDataSource>(definition = ScopeInteractorFactory)
    }
}
