package inv.feature.infoservice.research.impl.di

import account.AccountApi
import user.agreements.AccountsRepository
import user.agreements.UserLevelState
import analytics.ResearchAnalytics
import analytics.ResearchCommentAnalytics
import android.content.Context
import android.content.res.Resources
import app.AppModule
import app.auth3.SessionController
import config.ApiClientConfig
import app.research.convert.CompanyProfileConverter
import app.research.convert.GuestCompanyProfileConverter
import app.research.convert.ResearchConverter
import app.research.convert.ResearchDataMapper
import core.CoreDependency
import app.coroutines.DispatcherProvider
import research.daily.DailyResearchConverter
import research.daily.IndicatorFormatter
import app.di.module.DiModule
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import research.ResearchFeatures
import flags.FeatureFlag
import app.format3.DateLabelFormatter
import graphql.GqlClient
import hash.ListHashHelper
import holder.ValueHolder
import app.info.toggle.InfoFeatureToggles
import research.injection.ResearchModule
import instruments.ResearchInstrumentsInteractor
import inv.di.FeatureImpl
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.feature.infoservice.research.impl.data.ResearchGqlServiceImpl
import inv.feature.infoservice.research.impl.data.repository.CompanyProfileRepositoryImpl
import inv.feature.infoservice.research.impl.data.repository.PublicationAnalyticsRepositoryImpl
import inv.feature.infoservice.research.impl.domain.CompanyProfileInteractorImpl
import inv.feature.infoservice.research.impl.domain.PublicationInteractorImpl
import inv.feature.infoservice.research.impl.presentation.DailyPagingSource
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentDetailViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentListViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentPagingSource
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyInfoViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyListViewModel
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import app.loading.CompanyProfileSource
import app.loading.PageFetcher
import app.di.modules.CoreModule
import app.di.navigation.NavigationModule
import options.OptionsProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import instrument.preferences.BondPricePreference
import research.presentation.ResearchScreenFactory
import profile.ProfileModule
import app.sync.QualificationChecker
import repository.CompanyProfileRepository
import app.research.repository.ResearchItemsDataSource
import app.retry.ResourceManager
import app.settings.DeviceInfoSource
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import sink.ActionSink
import app.remote.TextResolver
import toggles.FeatureToggles
import tracker.AnalyticsTracker
import tracking.ResearchAnalyticsImpl
import tracking.ResearchCommentAnalyticsImpl
import app.version.AppVersion
import webservice.ResearchWebService

/**
 * Adds the research definitions to ResearchModule.instance. The modules listed in dependencies are
 * the ones these definitions draw on from outside this class.
 */
class ResearchFeatureImpl : FeatureImpl(ResearchModule.instance) {

    companion object {
        /**
         * This is the single shared instance. Every use of the feature goes through it.
         */
        val instance = ResearchFeatureImpl()

        /**
         * The list is built once in the companion, so every read of dependencies returns the same
         * list object.
         */
        private val dependencies = listOf(
            AppModule.instance,
            DomainModule.instance,
            NavigationModule.instance,
            InstrumentShareApi,
            CoreDependency.instance,
            NetworkLibraryApi,
            ProfileModule.instance,
            CoreModule.instance
        )
    }

    override val dependencies: List<DiModule>
        get() = ResearchFeatureImpl.dependencies

    /**
     * Registers one instance per scope. There is no name qualifier and the list of secondary types
     * is empty, so the bean can be found only under T exactly, not under any supertype or
     * interface of the returned object.
     */
    private inline fun <reified T : Any> ScopeDSL.scoped(
        noinline definition: Scope.(ParametersHolder) -> T
    ) {
        val beanDefinition = BeanDefinition(scopeQualifier, T::class, null, definition, Kind.Scoped, emptyList())
        module.register(ScopedInstanceFactory(beanDefinition))
    }

    /**
     * Same as scoped, except a new instance is built on every resolution.
     */
    private inline fun <reified T : Any> ScopeDSL.factory(
        noinline definition: Scope.(ParametersHolder) -> T
    ) {
        val beanDefinition = BeanDefinition(scopeQualifier, T::class, null, definition, Kind.Factory, emptyList())
        module.register(FactoryInstanceFactory(beanDefinition))
    }

    /**
     * Each lambda runs only when its type is first resolved, not when it is registered. That is
     * why a definition can rely on a type registered further down, as PageFetcher relies on
     * ResearchDataSource.
     */
    override fun definitions(builder: ScopeDSL) {
        // This converter is scoped but IndicatorFormatter is a factory, so the converter keeps the
        // one formatter it got for the whole scope.
        builder.scoped<DailyResearchConverter> {
            val resources = b<Resources>(null, Resources::class, null)
            val researchFeatures = b<ResearchFeatures>(null, ResearchFeatures::class, null)
            val indicatorFormatter = b<IndicatorFormatter>(null, IndicatorFormatter::class, null)

            DailyResearchConverter(
                resources = resources,
                researchFeatures = researchFeatures,
                indicatorFormatter = indicatorFormatter
            )
        }

        builder.scoped<ResearchCommentViewStateConverter> {
            val context = b<Context>(null, Context::class, null)
            val indicatorFormatter = b<IndicatorFormatter>(null, IndicatorFormatter::class, null)

            ResearchCommentViewStateConverter(
                context = context,
                indicatorFormatter = indicatorFormatter
            )
        }

        builder.scoped<ResearchWebService> {
            val service = b<WebServiceExecutor>(null, WebServiceExecutor::class, null)
            val context = b<Context>(null, Context::class, null)
            val dispatcherProvider = b<DispatcherProvider>(null, DispatcherProvider::class, null)
            ResearchWebService(
                service = service,
                context = context,
                dispatcherProvider = dispatcherProvider
            )
        }

        // These converters take no arguments and are rebuilt on each request. Nothing is shared
        // between the beans that use them.
        builder.factory<ResearchDataMapper> {
            ResearchDataMapper()
        }

        builder.factory<ResearchConverter> {
            ResearchConverter()
        }

        builder.factory<CompanyProfileConverter> {
            CompanyProfileConverter()
        }

        builder.factory<GuestCompanyProfileConverter> {
            GuestCompanyProfileConverter()
        }

        // The object is bound only under PageFetcher, and PublicationInteractorImpl asks for it by
        // that type. Changing the type argument here breaks that lookup.
        builder.scoped<PageFetcher> {
            val pageFetcher = b<ResearchDataSource>(null, ResearchDataSource::class, null)
            val apiClientConfig = b<ApiClientConfig>(null, ApiClientConfig::class, null)
            val featureToggles = b<FeatureToggles>(null, FeatureToggles::class, null)
            val researchDataMapper = b<ResearchDataMapper>(null, ResearchDataMapper::class, null)
            val researchConverter = b<ResearchConverter>(null, ResearchConverter::class, null)
            val appVersionInfo = b<AppVersion>(null, AppVersion::class, null)

            PublicationAnalyticsRepositoryImpl(
                pageFetcher = pageFetcher,
                apiClientConfig = apiClientConfig,
                featureToggles = featureToggles,
                mapper = researchDataMapper,
                converter = researchConverter,
                appVersionInfo = appVersionInfo
            )
        }

        builder.scoped<ResearchItemsDataSource> {
            PublicationInteractorImpl(
                pageFetcher = b(null, PageFetcher::class, null),
                featureToggles = b(null, FeatureToggles::class, null),
                researchFeatures = b(null, ResearchFeatures::class, null)
            )
        }

        // CompanyProfileSource and ActionSink are both scoped, so this bean and any other consumer
        // in the scope get the same instances.
        builder.scoped<CompanyProfileRepository> {
            CompanyProfileInteractorImpl(
                dataSourceGateway = b(null, CompanyProfileSource::class, null),
                networkStatusGateway = b(null, SessionController::class, null),
                featureToggles = b(null, InfoFeatureToggles::class, null),
                cacheWebViewService = b(null, ActionSink::class, null)
            )
        }

        builder.scoped<CompanyProfileSource> {
            CompanyProfileRepositoryImpl(
                pageFetcher = b(null, ResearchDataSource::class, null),
                appInfo = b(null, AppVersion::class, null),
                companyProfileMapper = b(null, CompanyProfileConverter::class, null),
                guestCompanyProfileMapper = b(null, GuestCompanyProfileConverter::class, null)
            )
        }

        builder.scoped<ResearchDataSource> {
            val service = b<GqlClient>(null, GqlClient::class, null)
            ResearchGqlServiceImpl(service = service)
        }

        // There is one instance per scope, built with the fixed cache key "CompanyProfileCache".
        builder.scoped<ActionSink> {
            val accountApi = b<AccountApi>(null, AccountApi::class, null)
            ListHashHelper.create(accountApi = accountApi, cacheKey = "CompanyProfileCache")
        }

        // The flag must be passed as parameter 0 on the first resolution in a scope. Resolving
        // without it fails in elementAt. Because the bean is scoped, later resolutions return the
        // cached instance and never read their own parameter.
        builder.scoped<ResearchScreenFactory> {
            val researchEnabled: Boolean = it.elementAt(0, Boolean::class)
            FeatureFlag(researchEnabled = researchEnabled)
        }

        builder.factory<IndicatorFormatter> {
            IndicatorFormatter(
                deviceInfoSource = b(null, DeviceInfoSource::class, null),
            )
        }

        // Each resolution builds a new paging source. The ResearchItemsDataSource it reads from is
        // scoped, so all of them share one data source.
        builder.factory<ResearchCommentPagingSource> {
            ResearchCommentPagingSource(
                converter = b(null, ResearchCommentViewStateConverter::class, null),
                dataSource = b(null, ResearchItemsDataSource::class, null)
            )
        }

        builder.factory<DailyPagingSource> {
            DailyPagingSource(
                dataSource = b(null, ResearchItemsDataSource::class, null),
                converter = b(null, DailyResearchConverter::class, null)
            )
        }

        builder.factory<ResearchInstrumentsInteractor> {
            ResearchInstrumentsInteractor(instrumentsRepository = b(null, InstrumentsRepository::class, null))
        }

        // This runs again on every request because it is a factory. If the held value is not a
        // ResearchFeatures, the cast throws ClassCastException at resolution time.
        builder.factory<ResearchFeatures> {
            val textResolver = b<TextResolver>(null, TextResolver::class, null)
            ValueHolder(textResolver, 6).value as ResearchFeatures
        }

        // Both analytics beans are built from the same three dependencies. They differ only in the
        // implementation class.
        builder.factory<ResearchAnalytics> {
            ResearchAnalyticsImpl(
                userLevelState = b(null, UserLevelState::class, null),
                analyticsTracker = b(null, AnalyticsTracker::class, null),
                infoFeatureToggles = b(null, InfoFeatureToggles::class, null)
            )
        }

        builder.factory<ResearchCommentAnalytics> {
            ResearchCommentAnalyticsImpl(
                userLevelState = b(null, UserLevelState::class, null),
                analyticsTracker = b(null, AnalyticsTracker::class, null),
                infoFeatureToggles = b(null, InfoFeatureToggles::class, null)
            )
        }

        // View models are factories, so each request gets a new view model with its own new paging
        // source.
        builder.factory<ResearchCommentListViewModel> {
            val pagingSource = b<ResearchCommentPagingSource>(null, ResearchCommentPagingSource::class, null)
            // Resolved from the scope, but not handed to the view model
            b<DateLabelFormatter>(null, DateLabelFormatter::class, null)
            ResearchCommentListViewModel(
                pagingSource = pagingSource
            )
        }

        // The view model is rebuilt on every request. Its instrument interactor and analytics are
        // also factories, so none of them are shared with ResearchCommentDetailViewModel.
        builder.factory<ResearchDailyInfoViewModel> {
            ResearchDailyInfoViewModel(
                instrumentsInteract = b(null, ResearchInstrumentsInteractor::class, null),
                researchAnalytics = b(null, ResearchCommentAnalytics::class, null),
                resources = b(null, Resources::class, null),
                qualificationChecker = b(null, QualificationChecker::class, null),
                bondPricePreference = b(null, BondPricePreference::class, null),
                accountsRepository = b(null, AccountsRepository::class, null),
                optionsProvider = b(null, OptionsProvider::class, null),
                resourceManager = b(null, ResourceManager::class, null)
            )
        }

        builder.factory<ResearchDailyListViewModel> {
            ResearchDailyListViewModel(pagingSource = b(null, DailyPagingSource::class, null))
        }

        builder.factory<ResearchCommentDetailViewModel>() {
            ResearchCommentDetailViewModel(
                instrumentsInteract = b(null, ResearchInstrumentsInteractor::class, null),
                resources = b(null, Resources::class, null),
                qualificationChecker = b(null, QualificationChecker::class, null),
                bondPrice = b(null, BondPricePreference::class, null),
                accountRepository = b(null, AccountsRepository::class, null),
                optionsProvider = b(null, OptionsProvider::class, null),
                errorTextResolver = b(null, ResourceManager::class, null)
            )
        }
    }
}
