/*
 * Registers the composite portfolio's Koin definitions in a feature scope and lists the modules
 * whose definitions they draw on. definitions runs with the ScopeDSL as receiver. A scoped entry
 * is built on its first resolution and reused for the rest of that scope's life. A factory entry
 * runs its definition again on every resolution. Except for two plain constructors, every entry
 * delegates to a definition object or function that takes the Koin Scope and the request's
 * ParametersHolder, so it can resolve what it needs from the scope. Two entries also answer for a
 * second type through bind.
 */
package inv.feature.portfolio.main.composite.impl.di

import corporate.FactoryKoinModule as CorpActionsFeatureApi
import analytics.AnalyticsLibraryModule
import app.accessibility2.PortfolioAccessibilityHelper
import app.di.core.ServiceModule
import app.di.module.DiModule
import app.di.modules4.ServiceModule as AuthCacheServiceModule
import app.di21.FactoryModule as AuthFactoryModule
import app.draft.store.DraftRepository
import app.errors3.HeaderErrorLogger
import app.events6.FlowTransform
import app.events6.MessageEventBus
import app.format4.DecimalFormatter
import app.format4.DescriptionHolder
import app.format4.TalkbackDescriber
import app.koin.ScopedServicesModule
import app.portfolio.PortfolioFormatter
import app.portfolio.PortfolioValueFormatter
import app.portfolio.analytics2.PortfolioAnalytics
import app.portfolio.composite.CompositeResponseProvider
import app.portfolio.composite.GiftPreferenceRepository
import app.portfolio.composite.PortfolioDataSource
import app.portfolio.composite.PortfolioSocketRepository
import app.portfolio.composite.PortfolioStateUpdater
import app.portfolio.convert.PortfolioItemConverters
import app.portfolio.dependencies.AccountDependencies
import app.portfolio.dependencies.DetailDependencies
import app.portfolio.dependencies.SummaryDependencies
import app.portfolio.convert.PortfolioItemDtoConverter
import app.portfolio.forts.FortsMapperHolder
import app.portfolio.forts.FortsMapperPair
import app.portfolio.forts.FortsValueMapper
import app.portfolio.mapping.PortfolioDomainMapper
import app.portfolio.mapping.PortfolioErrorMapper
import app.portfolio.mapping.PortfolioItemBuilder
import app.portfolio.mapping.PortfolioItemFactory
import app.portfolio.mapping.PortfolioItemMapper
import app.portfolio.mapping.PortfolioItemMapperFactory
import app.portfolio.mapping.PortfolioItemValidator
import app.portfolio.mapping.PortfolioMapperPlaceholder
import app.portfolio.mapping.PortfolioMappers
import app.portfolio.viewmodel.OperationViewModel
import app.portfolio6.MoneyMapper
import app.portfolio6.PeriodMapper
import app.places.PlaceSelector
import app.portfolio6.PortfolioProfitMapper
import app.presentation.deps.ComponentDependencies
import app.screen.ScreenDependencies
import app.screen.ViewDependencies
import app.socket.SocketEndpoint
import app.di12.Dependencies
import asset.presentation.AmountFormatHolder
import asset.presentation.AssetPresentationMapper
import asset.presentation.AssetFormatDeps
import asset.presentation.MoneyFormatHolder
import app.state5.AvailabilityState
import app.timeout.PortfolioTimeout
import app.timeout.TimeoutProvider
import auth.storage.ValueStore
import currency.CurrencyMapper
import daltetro.AssetErrorFinder
import daltetro.GroupErrorsStateBuilder
import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetDetailFactory
import data.assetmapper.AssetDetailMappers
import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetMapperRegistry
import data.assetmapper.AssetProfitMapper
import data.assetmapper.AssetSectionFactory
import data.assetmapper.AssetSectionMappers
import data.assetmapper.AssetSummaryFactory
import data.assetmapper.AssetSummaryMappers
import di.module.FeatureModule
import di.modules.FactoryModule
import e71.ApiModuleProvider
import events.SharedEvents
import inv.di.FeatureImpl
import inv.feature.portfolio.main.composite.common.di.PortfolioMainCompositeCommon
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemContentViewModel
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemHeaderViewModel
import inv.feature.portfolio.main.composite.impl.presentation.converter.giftSection.PromotionCreator
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroViewModel
import app.portfolio.events.PortfolioEventBus
import inv.feature.portfolio.main.composite.impl.presentation.handler.PageLoadTracker
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioSectionRegistry
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsViewModel
import inv.network.di.NetworkLibraryApi
import library.CoordinatorLibrary
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import portfolio.api2.PortfolioApi
import portfolio.assets2.AssetValueFinder
import portfolio.composite.DependencyProvider
import portfolio.composite.PortfolioCompositeRepository
import portfolio.composite.PortfolioDynamicDataRepository
import portfolio.tutorial.mapper.TutorialSectionConverter
import convert.PortfolioTypeResolver
import portfolio.connection.ConnectionErrorHandler
import app.currency6.CurrencySubTitleMapper
import app.currency6.SecuritiesAssetMapper
import sollevel.di.SolleVelModule
import util.sorting.SortConfigHolder

/**
 * The composite portfolio screens' feature: their view models, repositories, socket interactors
 * and mappers, built by the definition objects beside this file. Repositories, interactors, event
 * buses and trackers are scoped, so the primary, header and content pages of one feature scope
 * share them; view models and stateless mappers are factories.
 */
object PortfolioMainCompositeFeatureImpl : FeatureImpl(FactoryModule) {

    /**
     * Each entry is a DiModule. Three different types share the simple name ServiceModule, so one
     * is imported plainly, one is aliased AuthCacheServiceModule, and one is written fully
     * qualified. The FactoryModule passed to FeatureImpl is a different type from the one aliased
     * AuthFactoryModule. Renaming an alias changes only how this file spells the module, not which
     * module is listed.
     */
    override val dependencies: List<DiModule> = listOf(
        ApiModuleProvider,
        app.composite.di.AppModuleProvider,
        NetworkLibraryApi,
        FeatureModule,
        PortfolioMainCompositeCommon,
        SolleVelModule,
        AnalyticsLibraryModule,
        AuthFactoryModule,
        AuthCacheServiceModule,
        ServiceModule,
        PortfolioSettingsFeatureImpl.instance,
        // UpcomingPayoutMapper and UpcomingSolneTecMapper, which the payments section takes
        inv.feature.portfolio.payouts.di.PortfolioUpcomingPayoutsFeatureImpl,
        // The promotions' flags, repository and tracker, which the gifts section takes
        inv.feature.promotions.impl.di.PromotionsFeatureImpl,
        ScopedServicesModule,
        CoordinatorLibrary,
        CorpActionsFeatureApi,
        app.di14.ServiceModule.INSTANCE,
        app.di2.AppModule,
        inv.feature.auth.main.di.AuthMainFeatureModule,
        // the banner section's analytics and the stories and banner sections' shared CalsaNorViewModel
        inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl,
        // the onboarding pages' tutorials and settings delegates' view models
        inv.feature.portfolio.main.di.PortfolioMainFeatureImpl,
    )

    /**
     * with(scope) makes scoped and factory calls on the ScopeDSL, so every definition below
     * belongs to this feature's scope. Inside each lambda, this is the Koin Scope doing the
     * resolving and it is the ParametersHolder from the get call; both go to the definition
     * objects unchanged.
     */
    override fun definitions(scope: ScopeDSL) {
        with(scope) {
            // Data: the REST api, the socket endpoint, repositories and interactors.
            scoped<PortfolioApi>(definition = PortfolioApiFactory)
            // Unlike the scoped api above, this is a factory, so every resolution runs
            // SocketEndpointFactory again and gets its own endpoint.
            factory<SocketEndpoint>(definition = SocketEndpointFactory)
            // The as cast lets the lambda compile whatever the definition call returns. The type
            // is not checked until first resolution, when a mismatch throws ClassCastException.
            // Because the entry is scoped, the repository built then is handed to every later
            // request in the same scope.
            scoped<PortfolioCompositeRepository> { PortfolioMainCompositeDefinition11(this, it) as PortfolioCompositeRepository }
            scoped<PortfolioDynamicDataRepository> { PortfolioMainCompositeDefinition13(this, it) as PortfolioDynamicDataRepository }
            // These two are built by plain no-argument constructors without touching the scope or
            // the parameters, and a new instance is made on each request.
            factory<PortfolioTypeResolver> { PortfolioTypeResolver() }
            factory<PeriodMapper> { PeriodMapper() }
            // This is scoped, so every consumer in one scope sees the same draft repository. The
            // ValueStore two lines below is a factory, so each consumer of it gets its own
            // instance.
            scoped<DraftRepository> { PortfolioMainCompositeDefinition14(this, it) as DraftRepository }
            scoped<GiftPreferenceRepository> { PortfolioMainCompositeDefinition16(this, it) as GiftPreferenceRepository }
            // Any state a ValueStore keeps in memory is not shared between consumers, since each
            // resolution builds a new one.
            factory<ValueStore> { PortfolioMainCompositeDefinition15(this, it) as ValueStore }
            factory<PortfolioDataSource> { PortfolioMainCompositeDefinition2(this, it) as PortfolioDataSource }
            // The socket repository and the state updater are both scoped, so each exists once for
            // the scope however many consumers ask for it.
            scoped<PortfolioSocketRepository>(definition = dynamicDataInteractorFactory)
            scoped<PortfolioStateUpdater>(definition = initialRequestInteractorFactory)
            // One sorter a view model: it keeps the latest assets and sorters of its own item.
            factory<FlowTransform>(definition = assetSectionInteractorFactory)
            // ComponentDependencies also answers get<DependencyProvider>() through bind. Because
            // the entry is a factory, a request for either type builds a fresh instance rather
            // than returning a shared one.
            factory<ComponentDependencies> {
                PortfolioMainCompositeDefinition12(this, it) as ComponentDependencies
            } bind DependencyProvider::class
            scoped<CompositeResponseProvider>(definition = compositeResponseProviderFactory)
            factory<PlaceSelector> { PortfolioMainCompositeDefinition10(this, it) as PlaceSelector }
            // This is scoped so that code posting to the bus and code listening to it, when
            // resolved in the same scope, hold one object. As a factory, each side would get its
            // own bus.
            scoped<PortfolioEventBus> { PortfolioMainCompositeDefinition20(this, it) as PortfolioEventBus }

            // Shared state of the composite pages.
            scoped<ConnectionErrorHandler> { PortfolioMainCompositeDefinition17(this, it) as ConnectionErrorHandler }
            // The page load tracker is scoped, so every consumer in the scope reads and updates
            // the same tracker.
            scoped<PageLoadTracker> { PortfolioMainCompositeDefinition18(this, it) as PageLoadTracker }
            // The result is cast to PortfolioTimeout but registered under TimeoutProvider. Without
            // a bind, this entry answers requests for TimeoutProvider, not for PortfolioTimeout,
            // and the cast still requires the result to be a PortfolioTimeout.
            factory<TimeoutProvider> { PortfolioMainCompositeDefinition22(this, it) as PortfolioTimeout }
            // The message bus, shared events and section registry are scoped as well, each kept
            // for the scope's whole life.
            scoped<MessageEventBus>(definition = messageEventBusFactory)
            scoped<SharedEvents>(definition = sharedEventsFactory)
            scoped<PortfolioSectionRegistry>(definition = portfolioSectionFactory)

            // View models.
            factory<AvailabilityState>(definition = availabilityStateFactory())
            factory<OperationViewModel>(definition = OperationViewModelFactory)
            // Each resolution builds a new view model, but any scoped entry it resolves is the
            // same object that other consumers in the scope get.
            factory<PortfolioCompositePrimaryViewModel>(definition = PortfolioCompositePrimaryViewModelFactory)
            factory<PortfolioItemContentViewModel>(definition = PortfolioItemContentViewModelFactory)
            factory<PortfolioItemHeaderViewModel>(definition = PortfolioItemHeaderViewModelFactory)
            factory<PaymentsSectionViewModel>(definition = paymentsViewModel())
            factory<GiftSectionViewModel>(definition = giftSectionViewModel())
            factory<TutorialSectionViewModel>(definition = tutorialViewModel())
            factory<StoriesSectionViewModel>(definition = StoriesSectionViewModelFactory)
            factory<BannerSectionViewModel>(definition = BannerSectionViewModelFactory)
            factory<PortfolioVelnoTroViewModel> { PortfolioMainCompositeDefinition19(this, it) as PortfolioVelnoTroViewModel }
            factory<PortfolioAssetsViewModel>(definition = PortfolioAssetsViewModelFactory)

            // Analytics.
            factory<PortfolioAnalytics>(definition = portfolioAnalyticsFactory)
            factory<PortfolioAccessibilityHelper> { PortfolioMainCompositeDefinition21(this, it) as PortfolioAccessibilityHelper }

            // Formatters and mappers.
            factory<PortfolioValueFormatter> {
                PortfolioMainCompositeDefinition1(this, it) as PortfolioValueFormatter
            } bind PortfolioFormatter::class
            // DescriptionHolder is the only scoped entry from here to the end, so one instance
            // lives for the scope while the mappers around it are rebuilt on each request.
            scoped<DescriptionHolder>(definition = descriptionHolderFactory)
            factory<DecimalFormatter> { PortfolioMainCompositeFeatureImplInitConverters35(this, it) as DecimalFormatter }
            factory<TalkbackDescriber> { PortfolioMainCompositeFeatureImplInitConverters34(this, it) as TalkbackDescriber }
            factory<PortfolioItemDtoConverter> { PortfolioMainCompositeFeatureImplInitConverters3(this, it) as PortfolioItemDtoConverter }
            // The InitConverters invoke calls need no cast, because the lambda type-checks only if
            // invoke already returns the declared type. A mismatch therefore fails the build,
            // whereas the as-cast entries fail only at resolution.
            factory<PortfolioItemFactory> { InitConverters4.invoke(this, it) }
            factory<PortfolioItemBuilder> { InitConverters5.invoke(this, it) }
            factory<PortfolioItemValidator> { InitConverters6.invoke(this, it) }
            factory<PortfolioDomainMapper> { InitConverters7.invoke(this, it) }
            factory<PortfolioItemConverters> { InitConverters8.invoke(this, it) }
            factory<HeaderErrorLogger> { InitConverters9.invoke(this, it) }
            factory<PortfolioErrorMapper>(definition = portfolioErrorMapperFactory)
            factory<PortfolioItemMapper>(definition = portfolioItemMapperFactory)
            factory<PortfolioItemMapperFactory>(definition = portfolioItemMapperFactoryFactory)
            factory<PortfolioMapperPlaceholder>(definition = portfolioMapperPlaceholderFactory)
            factory<PortfolioMappers>(definition = portfolioMappersFactory)
            factory<PortfolioProfitMapper>(definition = portfolioProfitMapperFactory)
            factory<PromotionCreator> { InitConverters46.invoke(this, it) }
            factory<TutorialSectionConverter> { PortfolioMainCompositeFeatureImplInitConverters21(this, it) as TutorialSectionConverter }
            factory<MoneyMapper>(definition = moneyMapperFactory)
            factory<AmountFormatHolder>(definition = AmountFormatHolderFactory)
            factory<SortConfigHolder>(definition = sortConfigHolderFactory)
            factory<CurrencyMapper> { InitConverters47.invoke(this, it) }
            // The five InitForts entries are factories, each built by its own object's invoke with
            // the same Scope and parameters, so Koin caches none of them.
            factory<FortsMapperPair> { InitForts1.invoke(this, it) }
            factory<FortsMapperHolder> { InitForts2.invoke(this, it) }
            factory<FortsValueMapper> { InitForts3.invoke(this, it) }
            factory<AssetFormatDeps> { InitForts4.invoke(this, it) }
            factory<MoneyFormatHolder> { InitForts5.invoke(this, it) }
            factory<AssetPresentationMapper>(definition = AssetPresentationMapperFactory)

            // Asset section mappers.
            factory<AssetValueFinder> { PortfolioMainCompositeFeatureImplInitConverters23(this, it) as AssetValueFinder }
            factory<CurrencySubTitleMapper> { PortfolioMainCompositeFeatureImplInitConverters24(this, it) as CurrencySubTitleMapper }
            factory<SecuritiesAssetMapper> { PortfolioMainCompositeFeatureImplInitConverters25(this, it) as SecuritiesAssetMapper }
            factory<AssetErrorFinder> { PortfolioMainCompositeFeatureImplInitConverters26(this, it) as AssetErrorFinder }
            factory<GroupErrorsStateBuilder> { PortfolioMainCompositeFeatureImplInitConverters27(this, it) as GroupErrorsStateBuilder }
            factory<AssetCommonValueMapper> { PortfolioMainCompositeFeatureImplInitConverters36(this, it) as AssetCommonValueMapper }
            factory<AssetErrorMapper> { PortfolioMainCompositeFeatureImplInitConverters38(this, it) as AssetErrorMapper }
            factory<AssetProfitMapper> { InitConverters39.invoke(this, it) }
            factory<AssetDetailFactory> { InitConverters40.invoke(this, it) }
            factory<AssetSummaryFactory> { InitConverters41.invoke(this, it) }
            factory<AssetSummaryMappers> { InitConverters42.invoke(this, it) }
            factory<AssetDetailMappers> { InitConverters43.invoke(this, it) }
            factory<AssetSectionMappers> { InitConverters44.invoke(this, it) }
            factory<AssetMapperRegistry> { InitConverters45.invoke(this, it) }
            // AssetSectionFactory and the dependency holders after it are factories too, so each
            // get builds a new holder.
            factory<AssetSectionFactory> { PortfolioMainCompositeFeatureImplInitConverters22(this, it) as AssetSectionFactory }
            factory<ViewDependencies> { PortfolioMainCompositeFeatureImplInitConverters28(this, it) as ViewDependencies }
            factory<ScreenDependencies> { PortfolioMainCompositeFeatureImplInitConverters29(this, it) as ScreenDependencies }
            factory<AccountDependencies> { PortfolioMainCompositeFeatureImplInitConverters30(this, it) as AccountDependencies }
            factory<DetailDependencies> { PortfolioMainCompositeFeatureImplInitConverters31(this, it) as DetailDependencies }
            factory<SummaryDependencies> { PortfolioMainCompositeFeatureImplInitConverters32(this, it) as SummaryDependencies }
            factory<Dependencies> { PortfolioMainCompositeFeatureImplInitConverters33(this, it) as Dependencies }
        }
    }
}
