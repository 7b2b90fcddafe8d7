package ru.melrano.sberinvestor.market.di

import account.AccountFeatureApi
import agreements.AgreementsFeatureApi
import analytics.AnalyticsFeatureApi
import availability.AvailabilityFeatureApi
import boundvalues.IndexedConfigHolder
import bpif.BpifInteractor
import bpifstorage.BpifPreferences
import bpifstorage.BpifPreferencesImpl
import bpifstorage.BpifStorage
import bpifstorage.InMemoryBpifStorage
import buyconfig.BuyConfig
import config.ConfigFeatureApi
import connection.ConnectionFeatureApi
import depthconfig.DepthConfig
import app.module.CoreFeatureApi
import experiments.ExperimentsFeatureApi
import feature.BaseFeatureApi
import feature.FeatureApi
import format.FormatFeatureApi
import history.HistoryFeatureApi
import history.HistoryUiFeatureApi
import historyconfig.HistoryConfig
import historyconfig.HistoryConfigImpl
import holders.ConfigBoundHolder
import instruments.InstrumentsFeatureApi
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.library.config.api.domain.model.OperationType
import inv.network.di.NetworkLibraryApi
import inv.network.entity.enums.MainType
import limitconfig.LimitConfig
import limitconfig.LimitConfigImpl
import limits.LimitsFeatureApi
import marketconfig.MarketConfig
import marketdepth.MarketDepthInteractor
import marketdepth.MarketDepthRepository
import marketstatus.MarketStatusFeatureApi
import money.MoneyFeatureApi
import navigation.NavigationFeatureApi
import operations.OperationsFeatureApi
import orderbook.OrderBookMapper
import orderbooktext.OrderBookTextFormatter
import orderconfig.OrderConfig
import orderconfig.OrderConfigImpl
import orderform.OrderFormState
import orderform.OrderFormStateImpl
import orders.OrdersFeatureApi
import org.koin.dsl.ScopeDSL
import portfolio.PortfolioFeatureApi
import priceui.PriceAccessibilityFormatter
import priceui.PriceChangeMapper
import priceui.PriceColorMapper
import qualification.QualificationFeatureApi
import quotes.QuotesFeatureApi
import remoteconfig.RemoteConfig
import resources.ResourcesFeatureApi
import ru.melrano.sberinvestor.market.data.BpifCache
import ru.melrano.sberinvestor.market.data.BpifRepository
import ru.melrano.sberinvestor.market.doman.trade.BuyInteractor
import ru.melrano.sberinvestor.market.doman.trade.BuyRepository
import ru.melrano.sberinvestor.market.presentation.depth.MarketDepthViewModel
import ru.melrano.sberinvestor.market.presentation.history.MarketOperationHistoryViewModel
import ru.melrano.sberinvestor.market.presentation.instrument.InstrumentLoadingViewModel
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import ru.melrano.sberinvestor.market.presentation.trade.ConfirmViewModel
import ru.melrano.sberinvestor.market.presentation.trade.TradeInfoMapper
import ru.melrano.sberinvestor.market.presentation.tradingtime.TradingTimeDetailBannerViewModel
import schedule.ScheduleFeatureApi
import settings.SettingsFeatureApi
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import toggles.TogglesFeatureApi
import tradeavailabilitycheck.TradeAvailabilityChecker
import traderouting.BuyScreenRouter
import traderouting.BuyScreenRouterImpl
import traderouting.SellScreenRouter
import traderouting.SellScreenRouterImpl
import traderouting.TradeRouter
import traderouting.TradeRouterImpl
import tradetext.TradeContextProvider
import tradetext.TradeTextProvider
import tradingtime.TradingTimeFeatureApi

object MarketFeatureApi : BaseFeatureApi() {

    override val dependencies: List<FeatureApi> = listOf(
        AnalyticsFeatureApi, PortfolioFeatureApi, CoreFeatureApi, FormatFeatureApi, NavigationFeatureApi,
        QuotesFeatureApi, OrdersFeatureApi, AccountFeatureApi, HistoryFeatureApi, HistoryUiFeatureApi,
        OperationsFeatureApi, InstrumentShareApi, InstrumentsFeatureApi, TogglesFeatureApi,
        NetworkLibraryApi, ResourcesFeatureApi, LimitsFeatureApi, AvailabilityFeatureApi, QualificationFeatureApi,
        ConfigFeatureApi, TradingTimeFeatureApi, ConnectionFeatureApi,
        MoneyFeatureApi, MarketStatusFeatureApi, SettingsFeatureApi, ScheduleFeatureApi, AgreementsFeatureApi,
        AuthCompatFeatureImpl, ExperimentsFeatureApi
    )

    override fun ScopeDSL.internalDefinitions() {
        factory { TradeInfoMapper(get(), get(), get(), get(), get(), get()) }
        factory { ConfirmViewModel(get(), get(), get(), get(), get()) }
        factory { InstrumentLoadingViewModel(get(), get()) }
        factory { MarketDepthViewModel(get(), get(), get(), get(), get(), get()) }
        factory { MarketOperationHistoryViewModel(get(), get()) }
        factory { OrderBookMapper() }
        // Parameters are destructured by position, so callers must pass them to parametersOf in
        // this order: operationType, mainType, ticker, board. The remaining arguments come from
        // the container.
        factory { (operationType: OperationType, mainType: MainType, ticker: String, board: String) ->
            TradingTimeDetailBannerViewModel(
                operationType, mainType, get(), get(), get(), get(), get(), ticker, board
            )
        }
        // Scoped, so all consumers in one scope share the same router instance.
        scoped<BuyScreenRouter> { BuyScreenRouterImpl(get()) }
        scoped<SellScreenRouter> { SellScreenRouterImpl(get()) }
        factory<LimitConfig> { LimitConfigImpl(get()) }
        factory<OrderConfig> { OrderConfigImpl(get()) }
        factory { PriceAccessibilityFormatter(get(), get()) }
        factory { PriceColorMapper() }
        factory { PriceChangeMapper() }
        factory { TradeContextProvider(get()) }
        scoped { OrderBookTextFormatter(get(), get()) }
    }

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Koin runs this lambda only on first resolution, so BpifRepository can be declared
        // further down the block.
        scoped {
            val bpifRepository = get<BpifRepository>()
            // Resolved but not passed to the interactor.
            get<InstrumentsRepository>()
            BpifInteractor(bpifRepository, get())
        }
        scoped { BuyInteractor(get(), get(), get(), get(), get(), get()) }
        scoped { MarketDepthInteractor(get(), get()) }
        // A single form state per scope, so every factory-made instance resolved in the same scope
        // shares it.
        scoped<OrderFormState> { OrderFormStateImpl() }
        factory { OperationsHistoryViewModel(get(), get(), get(), get()) }
        // A new instance on every request. Each get() is resolved by the type of its constructor
        // parameter, so the argument count must track the constructor.
        factory {
            BuyViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        scoped { TradeTextProvider(get()) }
        // One storage per scope. Whatever it holds lives only as long as the scope does.
        scoped<BpifStorage> { InMemoryBpifStorage() }
        scoped { BpifCache(get()) }
        scoped { BpifRepository(get(), get(), get()) }
        scoped<BpifPreferences> { BpifPreferencesImpl(get()) }
        scoped { BuyRepository(get(), get()) }
        scoped { TradeAvailabilityChecker(get()) }
        // Built once per scope, so the holder is read and the result cast only when the scope is
        // first asked for MarketConfig. The cast throws ClassCastException if the held value is
        // not a MarketConfig.
        scoped<MarketConfig> { ConfigBoundHolder(get<RemoteConfig>(), 9).value as MarketConfig }
        scoped { MarketDepthRepository(get()) }
        // Same pattern as MarketConfig: cached for the scope's lifetime, and the cast fails if the
        // value is not a DepthConfig.
        scoped<DepthConfig> { ConfigBoundHolder(get<RemoteConfig>(), 7).value as DepthConfig }
        scoped<TradeRouter> { TradeRouterImpl(get(), get(), get()) }
        // A factory, unlike MarketConfig: every resolution builds a new IndexedConfigHolder and
        // casts its value again.
        factory<BuyConfig> { IndexedConfigHolder(get<RemoteConfig>(), 9).value as BuyConfig }
        factory<HistoryConfig> { HistoryConfigImpl(get()) }
    }
}
