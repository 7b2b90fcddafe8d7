/*
 * Registers this portfolio feature's object graph with Koin: API clients built from a qualified
 * Retrofit instance, converters, caches, repositories, processors and the interactor that ties
 * them together. Most entries are scoped, so one instance exists per Koin scope and is shared by
 * every consumer in it, while factory entries make a new object on each lookup. Each get() is
 * resolved lazily by the parameter type at construction time, so the order of the blocks below
 * does not matter. It does require every requested type to be bound here or in a listed
 * dependency. Many entries are bound to an interface type, and consumers must ask for that type
 * rather than the implementation.
 */
package inv.feature.portfolio.core.impl.di

import app.portfolio.agreement2.AgreementRepository
import sollevel.di.SolleVelModule
import app.instrument.sync.InstrumentKeyApi
import app.instrument.sync.KeyUpdateSource
import app.instrument.sync.PortfolioApi
import app.instrument.sync.PositionsService
import asset.AssetModule
import app.converter2.ButtonStateConverter
import button.ButtonStateFactory
import app.portfolio.cache.CurrencyCache
import app.portfolio.cache.CurrencyCacheImpl
import app.portfolio.cache.PortfolioStore
import app.portfolio.cache.PortfolioCacheImpl
import app.portfolio.cache.PortfolioStateCache
import config.ConfigFeature
import portfolio.agreement.AccountConverter
import portfolio.agreement.AgreementConverter
import portfolio.agreement.CashFlowConverter
import portfolio.agreement.InstrumentListConverter
import portfolio.agreement.PayoutConverter
import portfolio.agreement.PositionConverter
import app.di17.FactoryDefinitionsModule
import app.di17.ScopedDefinitionsModule
import app.di13.DomainModule
import inv.di.FeatureImpl
import inv.feature.portfolio.core.impl.data.converter.InstrumentStaticDataConverter
import inv.feature.portfolio.core.impl.data.repository.AgreementsRepositoryImpl
import inv.feature.portfolio.core.impl.data.repository.CurrencyRateRepositoryImpl
import inv.feature.portfolio.core.impl.data.repository.DictionaryRepositoryImpl
import inv.feature.portfolio.core.impl.data.repository.InstrumentRepositoryImpl
import inv.feature.portfolio.core.impl.data.repository.PositionRepositoryImpl
import inv.feature.portfolio.core.impl.data.service.PortfolioGqlServiceImpl
import inv.feature.portfolio.core.impl.data.service.PositionServiceImpl
import inv.feature.portfolio.core.impl.data.service.demo.DemoPortfolioCoreService
import inv.feature.portfolio.core.impl.data.service.demo.DemoPortfolioGqlService
import inv.feature.portfolio.core.impl.data.service.demo.DemoPositionService
import inv.feature.portfolio.core.impl.domain.PortfolioCoreInteractorImpl
import inv.feature.portfolio.core.impl.domain.processor.AgreementPositionProcessor
import inv.feature.portfolio.core.impl.domain.processor.CurrencyProcessor
import inv.feature.portfolio.core.impl.domain.processor.PositionFillerImpl
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import inv.network.di.NetworkMockLibraryApi
import kotlinx.coroutines.GlobalScope
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.portfolio5.HoldingsHolder
import portfolio.PortfolioAggregator
import app.portfolio5.PortfolioHolder
import app.portfolio5.PortfolioSummaryLoader
import app.portfolio.positions2.PositionsRepository
import app.positions.config.PositionsConfig
import app.positions.config.RemotePositionsConfig
import app.portfolio.data.BpifRepository2
import app.portfolio.data.PositionMapper
import app.portfolio.data.PositionsSource
import app.portfolio.data.RateRepository
import app.portfolio.core.PortfolioResultStore
import retrofit2.Retrofit
import app.koin.ScopedServicesModule
import selection.SelectionSupport
import di.modules2.ScopedServiceModule
import app.portfolio.sort.ComparatorFactorySupplier
import app.portfolio.sort.ListPresenterProvider
import app.portfolio.sort.PipelineProviderFactory
import app.portfolio.sort.PortfolioListPresenter
import app.portfolio7.PortfolioSummaryBuilder
import app.portfolio7.ProcessorPair
import widget.wrapper.ItemWrapper

/**
 * Singleton feature object that hands ScopedDefinitionsModule to FeatureImpl and supplies the
 * definitions for that scope.
 */
object PortfolioCoreFeatureImpl : FeatureImpl(
    ScopedDefinitionsModule
) {
    /**
     * Modules this feature declares it relies on; the many untyped get() calls below expect their
     * types to be provided by these modules or by this file.
     */
    override val dependencies: List<MutableModule> = listOf(
        DomainModule,
        SolleVelModule,
        NavigationModule,
        NetworkLibraryApi,
        FeatureDependencyNetwork,
        NetworkMockLibraryApi,
        ConfigFeature,
        ScopedServicesModule,
        ScopedServiceModule,
        FactoryDefinitionsModule,
        AssetModule
    )

    /**
     * Runs inside the given ScopeDSL, so every scoped and factory call below attaches to that
     * scope rather than to a global module.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Binding under PositionsConfig means a lookup of RemotePositionsConfig by its own class
        // would not find this definition.
        scoped<PositionsConfig> {
            RemotePositionsConfig(
                get(),
                get()
            )
        }

        // Retrofit is looked up under the ApiClient qualifier, so an unqualified Retrofit
        // definition is not used here; the generated PortfolioApi proxy is bound by its interface
        // type.
        scoped {
            get<Retrofit>(named<ApiClient>()).create(PortfolioApi::class.java)
        }

        scoped {
            get<Retrofit>(named<ApiClient>()).create(
                PositionsService::class.java
            )
        }

        // The GraphQL service implementation is exposed only as InstrumentKeyApi.
        scoped<InstrumentKeyApi> {
            PortfolioGqlServiceImpl(get())
        }

        // The three SelectionSupport provider bindings use star projections, so consumers must
        // request exactly these wildcard types for Koin to match them.
        scoped<SelectionSupport.ComparatorFactoryProvider<*>> {
            ComparatorFactorySupplier(get())
        }

        scoped<SelectionSupport.ListValueFilterProvider<*>> {
            PipelineProviderFactory(
                get(),
                get()
            )
        }

        scoped<SelectionSupport.SortHandlerProvider<*>> {
            ListPresenterProvider(get())
        }

        // PortfolioListPresenter is built from three injected values, which are presumably the
        // comparator, filter and sort providers bound just above.
        scoped<SelectionSupport<*>> {
            PortfolioListPresenter(get(), get(), get())
        }

        scoped {
            AccountConverter()
        }

        scoped {
            AgreementConverter()
        }

        scoped {
            PositionConverter(
                get()
            )
        }
        scoped {
            InstrumentListConverter(get())
        }

        // One argument is named and the rest are positional; Kotlin accepts this only while the
        // named argument stays in its own position, so reordering the constructor parameters
        // breaks this call.
        scoped {
            InstrumentStaticDataConverter(
                get(),
                bpifRepository = get(),
                get(),
                get()
            )
        }

        scoped {
            CashFlowConverter()
        }

        // Unlike the scoped converters, PayoutConverter and ButtonStateFactory are factories, so
        // each injection receives a fresh instance.
        factory {
            PayoutConverter()
        }

        factory {
            ButtonStateFactory()
        }

        scoped {
            ButtonStateConverter()
        }

        // The three cache bindings expose only their interfaces; PortfolioStateCache is reachable
        // as PortfolioResultStore, which the interactor below takes by name.
        scoped<PortfolioStore> {
            PortfolioCacheImpl(
                get()
            )
        }

        scoped<CurrencyCache> {
            CurrencyCacheImpl(
                get(),
                get()
            )
        }

        scoped<PortfolioResultStore> {
            PortfolioStateCache(
                get()
            )
        }

        // DemoPortfolioCoreService is built inline rather than registered, so this repository owns
        // its own instance and nothing else can inject it. Positional get() arguments are matched
        // by constructor order around the named ones.
        scoped<AgreementRepository> {
            AgreementsRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                accountsStore = get(),
                get(),
                DemoPortfolioCoreService(
                    get(),
                    get(),
                    get()
                ),
                get(),
                dispatcherProvider = get(),
                get()
            )
        }

        scoped<RateRepository> {
            CurrencyRateRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // As with the agreement repository, the demo position service is constructed in place and
        // passed as the fourth constructor argument.
        scoped<PositionsSource> {
            PositionRepositoryImpl(
                get(),
                get(),
                get(),
                DemoPositionService(
                    get(),
                    get(),
                    get(),
                    get()
                )
            )
        }

        // InstrumentRepositoryImpl is bound as PositionMapper and receives its own inline
        // DemoPortfolioGqlService.
        scoped<PositionMapper> {
            InstrumentRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                DemoPortfolioGqlService(
                    get(),
                    get(),
                    get()
                )
            )
        }

        // DictionaryRepositoryImpl fills the BpifRepository2 role that
        // InstrumentStaticDataConverter asks for through its bpifRepository argument.
        scoped<BpifRepository2> {
            DictionaryRepositoryImpl(
                get(),
                get(),
                get(),
                currencyCache = get(),
                get(),
                get()
            )
        }

        // The interactor receives GlobalScope, so coroutines it launches there are not cancelled
        // when this Koin scope closes. Its collaborators are the holder, processors and result
        // store defined in this file.
        scoped<PositionsRepository> {
            PortfolioCoreInteractorImpl(
                scope = GlobalScope,
                lifecycleBridge = get(),
                get(),
                agreementRepository = get(),
                get(),
                get(),
                get(),
                currencyProcessor = get(),
                holdingsHolder = get(),
                agreementPositionProcessor = get(),
                get(),
                processorPair = get(),
                portfolioResultStore = get()
            )
        }

        // PositionFillerImpl is exposed as PortfolioSummaryLoader, and PositionServiceImpl below
        // is exposed as KeyUpdateSource.
        scoped<PortfolioSummaryLoader> {
            PositionFillerImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        scoped<KeyUpdateSource> {
            PositionServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        scoped {
            HoldingsHolder(
                get()
            )
        }

        scoped {
            CurrencyProcessor(
                get()
            )
        }

        scoped {
            AgreementPositionProcessor()
        }

        // The explicit type argument ties this lookup to the PositionConverter definition above,
        // whatever supertype the constructor parameter declares. Because it is a factory, each
        // request returns a new holder that shares the same scoped converter.
        factory {
            PortfolioHolder(
                get<PositionConverter>()
            )
        }

        // A new ProcessorPair is made per lookup, but the scoped interactor resolves it only once
        // per scope.
        factory {
            ProcessorPair(
                get(),
                get()
            )
        }

        // The block returns an object reference, so this factory yields the same instance on every
        // call even though it is declared as a factory.
        factory {
            PortfolioSummaryBuilder
        }

        factory {
            ItemWrapper(
                get()
            )
        }

        // A fresh PortfolioAggregator with no dependencies is created for each injection.
        factory {
            PortfolioAggregator()
        }
    }
}
