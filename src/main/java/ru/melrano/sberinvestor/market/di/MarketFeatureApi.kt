/*
 * Registers the market feature's objects in a Koin scope through a module object that lists the
 * modules it builds on and fills the scope in two overrides: configure for screen view models and
 * definitions for shared services. Factory entries make a new instance on every request, while
 * scoped entries keep one instance per scope, so the interactor, cache, repositories, analytics
 * and config objects are shared by whatever resolves them there. Constructor arguments come from
 * get() by type, so each one needs a matching definition here or in a listed dependency.
 */
package ru.melrano.sberinvestor.market.di

import account.AccountFeatureApi
import analytics.AnalyticsFeatureApi
import availability.AvailabilityFeatureApi
import config.ConfigFeatureApi
import connection.ConnectionFeatureApi
import depthconfig.DepthConfig
import app.module.CoreFeatureApi
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.market.bond.ChatViewModel2
import holders.ConfigBoundHolder
import history.HistoryFeatureApi
import instruments.InstrumentsFeatureApi
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.network.di.NetworkLibraryApi
import marketconfig.MarketConfig
import org.koin.dsl.ScopeDSL
import portfolio.PortfolioFeatureApi
import app.remote.TextResolver as RemoteConfig
import ru.melrano.sberinvestor.market.data.BpifCache
import ru.melrano.sberinvestor.market.data.BpifRepository
import ru.melrano.sberinvestor.market.doman.trade.BuyInteractor
import ru.melrano.sberinvestor.market.doman.trade.BuyRepository
import ru.melrano.sberinvestor.market.presentation.depth.MarketDepthViewModel
import ru.melrano.sberinvestor.market.presentation.history.MarketOperationHistoryViewModel
import ru.melrano.sberinvestor.market.presentation.instrument.InstrumentLoadingViewModel
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import toggles.TogglesFeatureApi
import tradingtime.TradingTimeFeatureApi
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.enums.MainType
import ru.melrano.sberinvestor.market.presentation.tradingtime.TradingTimeDetailBannerViewModel
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import ru.melrano.sberinvestor.market.presentation.trade.ConfirmViewModel
import ru.melrano.sberinvestor.market.presentation.trade.CompletionTradeViewModel
import app.amount.ui.BuyPreferences
import app.amount.ui.InstrumentCountFormatter
import app.analytics.events.InstrumentAnalytics
import app.analytics.events.InstrumentAnalyticsTracker
import features.flags.FeatureFlags
import features.flags.FeatureFlagsImpl
import org.koin.android.ext.koin.androidContext
import url.UrlBuilder
import app.hint.ElapsedRealtimeClock
import app.hint.ElapsedTimeSource
import app.portfolio.mapper.OrderDirectionConverter
import app.portfolio.mapper.OrderTypeConverter
import market.MarketModule as QualeNoFeatureApi
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.collection.di.CollectionFeatureImpl

object MarketFeatureApi : ConfigurableModule() {

    @JvmField val instance = this

    /**
     * Modules whose definitions can supply the types that this module's get() calls resolve.
     */
    override val dependencies: List<DiModule> = listOf(
        AnalyticsFeatureApi, PortfolioFeatureApi, CoreFeatureApi,
        AccountFeatureApi, HistoryFeatureApi,
        InstrumentShareApi, InstrumentsFeatureApi, TogglesFeatureApi,
        NetworkLibraryApi, AvailabilityFeatureApi,
        ConfigFeatureApi, ConnectionFeatureApi,
        TradingTimeFeatureApi,
        AuthCompatFeatureImpl,
        QualeNoFeatureApi, CollectionFeatureImpl, HelpFeatureImpl,
    )

    override fun configure(builder: ScopeDSL): Unit = with(builder) {
        // A factory, so each screen request builds a fresh view model.
        factory { InstrumentLoadingViewModel(get(), get()) }
        factory { MarketDepthViewModel(get(), get(), get()) }
        factory { MarketOperationHistoryViewModel(get(), get()) }
        // The legacy buy and sell form (BuyFragment) and its confirmation (ConfirmOrderDialog).
        factory {
            // Three helpers are built inline rather than resolved: UrlBuilder and
            // InstrumentCountFormatter wrap a resolved value, and BuyPreferences is built from the
            // Android context. Every other argument is resolved by type, so the positions must
            // keep matching the constructor's parameter types.
            BuyViewModel(
                get(), get(), get(), get(), get(), UrlBuilder(get()), BuyPreferences(androidContext()),
                get(), get(), InstrumentCountFormatter(get()), get(), get()
            )
        }
        factory { ConfirmViewModel(get(), get(), get(), get(), get()) }
        factory { CompletionTradeViewModel(get(), get(), get(), get(), get(), get()) }
        // The caller must pass four parameters in this order (operation type, main type, ticker,
        // board). Koin reads them by position and casts each one to the declared type, so a
        // missing or reordered value fails when the view model is resolved.
        factory { (operationType: OperationType, mainType: MainType, ticker: String, board: String) ->
            TradingTimeDetailBannerViewModel(
                operationType, mainType, get(), get(), get(), get(), get(), ticker, board
            )
        }
    }

    override fun definitions(builder: ScopeDSL): Unit = with(builder) {
        // The market root's view model (RootMarketFragment asks for it by viewModel()).
        factory { ChatViewModel2() }
        // Scoped, so every object in the same scope that resolves BuyInteractor gets the same
        // instance.
        scoped { BuyInteractor(get(), get(), get(), get(), get(), get()) }
        factory { OperationsHistoryViewModel(get(), get(), get(), get()) }
        // Scoped, so cached fund data lives as long as the scope rather than one screen.
        scoped { BpifCache(get()) }
        // The fund cache's clock (time since boot).
        scoped<ElapsedTimeSource> { ElapsedRealtimeClock() }
        // The buy proxy's parsers of the screen's direction and order type strings.
        factory { OrderDirectionConverter() }
        factory { OrderTypeConverter() }
        scoped { BpifRepository(get(), get(), get()) }
        scoped { BuyRepository(get(), get()) }
        scoped<InstrumentAnalytics> { InstrumentAnalyticsTracker(get(), get(), get()) }
        scoped<FeatureFlags> { FeatureFlagsImpl(get()) }
        // The holder's value is cast to the requested interface, so a value of another type throws
        // ClassCastException at resolution. Each scoped entry builds its own holder, so the two
        // entries passing 7 each get a separate holder over the same remote config.
        scoped<MarketConfig> { ConfigBoundHolder(get<RemoteConfig>(), 9).value as MarketConfig }
        scoped<DepthConfig> { ConfigBoundHolder(get<RemoteConfig>(), 7).value as DepthConfig }
        // The same market toggles, asked for by the history screens' stop-market naming.
        scoped<provider.ResourceProvider> { ConfigBoundHolder(get<RemoteConfig>(), 7).value as provider.ResourceProvider }
        // The instrument lists' tab and deep-link analytics (the list screens inject them).
        scoped<app.analytics.events.MarketAnalytics> { app.analytics.events.MarketAnalyticsTracker(get()) }
        // A separate definition from the one above, so the two interfaces resolve to two distinct
        // tracker instances rather than one shared tracker.
        scoped<deeplinks.MarketAnalytics> { app.analytics.events.MarketAnalyticsTracker(get()) }
    }
}
