/*
 * Registers the trading-time feature's scoped Koin bindings under ScopedServicesModule, declaring
 * SessionDefinitionsModule and ApiModuleProvider as dependencies. definitions binds each interface
 * to an implementation, and Koin fills its constructor arguments from the same scope.
 */
package inv.feature.tradingtime.impl.di

import apimodules.ApiModuleProvider
import common.ValueHolder
import inv.di.FeatureImpl
import inv.feature.tradingtime.impl.domain.TradingSessionInteractorImpl
import koinmodules.ScopedServicesModule
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import app.di.module.LibraryModule
import org.koin.dsl.ScopeDSL
import portfolios.ReadyPortfoliosChecker
import app.remote.TextResolver
import app.di.session.SessionDefinitionsModule
import app.operation.source.OperationSource
import app.trades.time.TradesTimeFormatter
import app.trades.time.TradingTimeStorage
import app.trades.time.TradeStateFormatter

internal object TradingTimeFeatureImpl : FeatureImpl(
    ScopedServicesModule
) {

    override val dependencies: List<LibraryModule> = listOf(
        SessionDefinitionsModule,
        ApiModuleProvider
    )

    override fun definitions(builder: ScopeDSL) {
        // Each get() resolves by the type the constructor parameter expects, so each of those
        // types needs a binding that Koin can reach from this scope. Koin throws on first use if
        // one is missing.
        builder.scoped<OperationSource> { TradingSessionInteractorImpl(get(), get(), get()) }
        builder.scoped<ItemMapper> { TradesTimeFormatter(get()) }
        builder.scoped<ItemMapperFactory> { TradeStateFormatter(get()) }
        // Because the binding is scoped, all consumers within one scope receive the same
        // TradingTimeStorage instance.
        builder.scoped<TradingTimeStorage> { TradingTimeStorage() }
        builder.scoped<ReadyPortfoliosChecker> { ValueHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker }
    }
}
