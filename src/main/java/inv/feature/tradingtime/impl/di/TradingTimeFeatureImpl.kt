package inv.feature.tradingtime.impl.di

import e71.ApiModuleProvider
import timeshift.ServiceHolder
import inv.di.FeatureImpl
import inv.feature.tradingtime.impl.domain.TradingSessionInteractorImpl
import koinmodules.ScopedServicesModule
import mappers.ItemMapper
import mappers.ItemMapperFactory
import app.di.module.LibraryModule
import org.koin.dsl.ScopeDSL
import portfolios.ReadyPortfoliosChecker
import app.remote.TextResolver
import app.di.session.SessionDefinitionsModule
import tradingsession.TradingSessionRepo
import tradingtime.TradeTimeMapper
import app.trades.time.TradingTimeStorage
import tradingtime.TradingViewItemMapper

internal object TradingTimeFeatureImpl : FeatureImpl(
    ScopedServicesModule
) {

    override val dependencies: List<LibraryModule> = listOf(
        SessionDefinitionsModule,
        ApiModuleProvider
    )

    /**
     * Koin scoped definitions give one instance per scope, created on first request, with each
     * get() resolved at that point.
     */
    override fun definitions(builder: ScopeDSL) {
        builder.scoped<TradingSessionRepo> { TradingSessionInteractorImpl(get(), get(), get()) }
        builder.scoped<ItemMapper> { TradeTimeMapper(get()) }
        builder.scoped<ItemMapperFactory> { TradingViewItemMapper(get()) }
        // A single storage instance is shared by everything in the scope and lives as long as the
        // scope.
        builder.scoped<TradingTimeStorage> { TradingTimeStorage() }
        // The cast throws ClassCastException on first request if the holder's value is not a
        // ReadyPortfoliosChecker.
        builder.scoped<ReadyPortfoliosChecker> { ServiceHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker }
    }
}
