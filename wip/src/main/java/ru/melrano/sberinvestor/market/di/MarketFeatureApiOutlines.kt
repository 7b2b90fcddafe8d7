package ru.melrano.sberinvestor.market.di

import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of MarketFeatureApi: these definitions name classes that exist nowhere in the
 * tree (the legacy buy, order book and BPIF-storage side: TradeInfoMapper, the routers, configs,
 * formatters and mappers). Each goes back into configure/definitions when its class turns up.
 * (MarketDepthViewModel, BuyViewModel, ConfirmViewModel, MarketOperationHistoryViewModel, the history
 * view model and HistoryFeatureApi, agreement.AgreementOption, are back in MarketFeatureApi, the first
 * two with the arities of the classes the tree holds.) The module list below held API modules
 * that exist nowhere, nor under another name.
 */
internal val marketFeatureApiMovedDependencies = """
        FormatFeatureApi, NavigationFeatureApi,
        QuotesFeatureApi, OrdersFeatureApi, HistoryUiFeatureApi,
        OperationsFeatureApi, ResourcesFeatureApi, LimitsFeatureApi, QualificationFeatureApi,
        MoneyFeatureApi, MarketStatusFeatureApi, SettingsFeatureApi, ScheduleFeatureApi, AgreementsFeatureApi,
        ExperimentsFeatureApi
"""

// configure (internalDefinitions) cases
internal fun ScopeDSL.marketFeatureApiMovedInternalDefinitions(): Unit = with(this) {
        factory { TradeInfoMapper(get(), get(), get(), get(), get(), get()) }
        factory { OrderBookMapper() }
        // Back in configure with the three arguments the class the tree holds takes; the first commit's form:
        factory { MarketDepthViewModel(get(), get(), get(), get(), get(), get()) }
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

// definitions cases
internal fun ScopeDSL.marketFeatureApiMovedDefinitions(): Unit = with(this) {
        // Koin runs this lambda only on first resolution, so BpifRepository can be declared
        // further down the block.
        scoped {
            val bpifRepository = get<BpifRepository>()
            // Resolved but not passed to the interactor.
            get<InstrumentsRepository>()
            BpifInteractor(bpifRepository, get())
        }
        scoped { MarketDepthInteractor(get(), get()) }
        // A single form state per scope, so every factory-made instance resolved in the same scope
        // shares it.
        scoped<OrderFormState> { OrderFormStateImpl() }
        // Back in definitions with the twelve arguments the class the tree holds takes; the first commit's form:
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
        scoped<BpifPreferences> { BpifPreferencesImpl(get()) }
        scoped { TradeAvailabilityChecker(get()) }
        scoped { MarketDepthRepository(get()) }
        scoped<TradeRouter> { TradeRouterImpl(get(), get(), get()) }
        // A factory, unlike MarketConfig: every resolution builds a new IndexedConfigHolder and
        // casts its value again.
        factory<BuyConfig> { IndexedConfigHolder(get<RemoteConfig>(), 9).value as BuyConfig }
        factory<HistoryConfig> { HistoryConfigImpl(get()) }
}
