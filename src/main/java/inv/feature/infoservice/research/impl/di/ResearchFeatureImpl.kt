/*
 * Registers the research feature's Koin definitions: the class hands its list of required modules
 * to its base through `dependencies`, and `definitions` fills a `ScopeDSL` with scoped bindings
 * (one instance per scope) and factory bindings (a new instance on each `get`). Network data flows
 * from `ApolloClient` through `ResearchGqlServiceImpl` (`ResearchDataSource`) into
 * `PublicationAnalyticsRepositoryImpl` (`PageFetcher`), then `PublicationInteractorImpl`
 * (`ResearchItemsDataSource`), the two paging sources and the list view models. A parallel chain
 * builds company profiles: `CompanyProfileRepositoryImpl` as the source, wrapped by
 * `CompanyProfileInteractorImpl` together with an account-based `ActionSink` cache. The file-level
 * opt-in lets the code call Koin APIs marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.research.impl.di

import user.agreements.UserLevelState
import analytics.ResearchAnalytics
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentDetailViewModel
import instruments.ResearchInstrumentsInteractor
import share.instrument.data.repository.InstrumentsRepository
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyInfoViewModel
import app.sync.QualificationChecker
import instrument.preferences.BondPricePreference
import user.agreements.AccountsRepository
import options.OptionsProvider
import app.retry.ResourceManager
import analytics.ResearchCommentAnalytics
import android.content.Context
import android.content.res.Resources
import app.di2.AppModule
import config.ApiClientConfig
import app.research.convert.ResearchConverter
import app.research.convert.ResearchDataMapper
import core.CoreDependency
import research.daily.DailyResearchConverter
import research.daily.IndicatorFormatter
import app.di.module.DiModule
import app.di13.DomainModule
import org.koin.dsl.ScopeDSL
import research.ResearchFeatures
import flags.FeatureFlag
import app.format3.DateLabelFormatter
import com.apollographql.apollo3.ApolloClient
import research.ResearchFeaturesImpl
import app.info.toggle.InfoFeatureToggles
import research.injection.ResearchModule
import inv.di.FeatureImpl
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.feature.infoservice.research.impl.data.ResearchGqlServiceImpl
import inv.feature.infoservice.research.impl.data.repository.PublicationAnalyticsRepositoryImpl
import inv.feature.infoservice.research.impl.domain.PublicationInteractorImpl
import inv.feature.infoservice.research.impl.presentation.DailyPagingSource
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentListViewModel
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentPagingSource
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyListViewModel
import inv.network.di.NetworkLibraryApi
import app.loading.PageFetcher
import app.di.modules.CoreModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import research.presentation.ResearchScreenFactory
import profile.ProfileModule
import app.research.repository.ResearchItemsDataSource
import app.settings.DeviceInfoSource
import share.instrument.di.InstrumentShareApi
import app.remote.TextResolver
import tracker.AnalyticsTracker
import news.analytics.NewsDailyReviewTracker
import news.analytics.NewsCommentTracker
import app.version.AppVersion
import app.analytics.tracker.AppAnalyticsTracker
import app.di10.ServiceModule as InfoserviceCommonApi
import application.ApplicationModule
import account.AccountApi
import app.auth3.SessionController
import hash.ListHashHelper
import app.loading.CompanyProfileSource
import app.research.convert.CompanyProfileConverter
import app.research.convert.GuestCompanyProfileConverter
import app.research.repository.CompanyProfileRepository
import sink.ActionSink
import inv.feature.infoservice.research.impl.data.repository.CompanyProfileRepositoryImpl
import inv.feature.infoservice.research.impl.domain.CompanyProfileInteractorImpl
import toggles.FeatureToggles

class ResearchFeatureImpl : FeatureImpl(ResearchModule.instance) {

    companion object {
        /**
         * Single shared feature object; this holder creates it once, when the companion is first
         * touched.
         */
        val instance = ResearchFeatureImpl()

        /**
         * Other DI modules this feature resolves from, such as the app, domain, network, profile
         * and core modules; held once in the companion, so every `ResearchFeatureImpl` returns the
         * same list.
         */
        private val dependencies = listOf(
            AppModule.instance,
            DomainModule.instance,
            NavigationModule,
            InstrumentShareApi,
            CoreDependency.instance,
            NetworkLibraryApi,
            ProfileModule.instance,
            InfoserviceCommonApi, ApplicationModule,
            CoreModule.instance
        )
    }

    override val dependencies: List<DiModule>
        get() = ResearchFeatureImpl.dependencies

    /**
     * Builds a scoped bean by hand: the scope's qualifier, `T` as the only bound type, no name
     * qualifier and no secondary types; `ScopedInstanceFactory` keeps the first instance built for
     * each scope instance.
     */
    private inline fun <reified T : Any> ScopeDSL.scoped(
        noinline definition: Scope.(ParametersHolder) -> T
    ) {
        val beanDefinition = BeanDefinition(scopeQualifier, T::class, null, definition, Kind.Scoped, emptyList())
        module.indexPrimaryType(ScopedInstanceFactory(beanDefinition))
    }

    /**
     * Same as `scoped`, but `FactoryInstanceFactory` runs `definition` again on every resolution
     * and caches nothing.
     */
    private inline fun <reified T : Any> ScopeDSL.factory(
        noinline definition: Scope.(ParametersHolder) -> T
    ) {
        val beanDefinition = BeanDefinition(scopeQualifier, T::class, null, definition, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
    }

    override fun definitions(builder: ScopeDSL) {
        // Scoped, so this converter keeps the `ResearchFeatures` and `IndicatorFormatter` it got
        // when first built for the scope's lifetime, even though both of those are registered as
        // factories.
        builder.scoped<DailyResearchConverter> {
            val resources = get<Resources>(Resources::class, null, null)
            val researchFeatures = get<ResearchFeatures>(ResearchFeatures::class, null, null)
            val indicatorFormatter = get<IndicatorFormatter>(IndicatorFormatter::class, null, null)

            DailyResearchConverter(
                resources = resources,
                researchFeatures,
                indicatorFormatter = indicatorFormatter
            )
        }

        // Shared per scope by `ResearchCommentPagingSource`; it is built from the scope's
        // `Context` and a fresh `IndicatorFormatter`.
        builder.scoped<ResearchCommentViewStateConverter> {
            val context = get<Context>(Context::class, null, null)
            val indicatorFormatter = get<IndicatorFormatter>(IndicatorFormatter::class, null, null)

            ResearchCommentViewStateConverter(
                context = context,
                indicatorFormatter
            )
        }

        // The four definitions below take no dependencies; as factories, each consumer gets its
        // own instance.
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

        // The `CompanyProfileRepository` type is served by `CompanyProfileInteractorImpl`, and the
        // `CompanyProfileSource` it reads from is served by `CompanyProfileRepositoryImpl`. The
        // `ActionSink` lookup uses the raw class, which matches the `ActionSink<String>` binding
        // because keys carry no generic arguments.
        builder.scoped<CompanyProfileRepository> {
            CompanyProfileInteractorImpl(
                get(CompanyProfileSource::class, null, null),
                get(SessionController::class, null, null),
                featureToggles = get(InfoFeatureToggles::class, null, null),
                get(ActionSink::class, null, null)
            )
        }

        // The `pageFetcher` argument is the GraphQL `ResearchDataSource`, not the `PageFetcher`
        // binding further down.
        builder.scoped<CompanyProfileSource> {
            CompanyProfileRepositoryImpl(
                pageFetcher = get(ResearchDataSource::class, null, null),
                appInfo = get(AppVersion::class, null, null),
                companyProfileMapper = get(CompanyProfileConverter::class, null, null),
                guestCompanyProfileMapper = get(GuestCompanyProfileConverter::class, null, null)
            )
        }

        // Cache keyed by the name "CompanyProfileCache" and built from the account API; the cast's
        // type argument is erased, so it is not checked when this definition runs.
        builder.scoped<ActionSink<String>> {
            val accountApi = get<AccountApi>(AccountApi::class, null, null)
            @Suppress("UNCHECKED_CAST")
            ListHashHelper.createCache(accountApi, "CompanyProfileCache") as ActionSink<String>
        }

        // `ApiClientConfig` is looked up by its raw class, so whichever `ApiClientConfig` binding
        // is visible is returned, whatever its type arguments; the generic type here only sets
        // what the code expects.
        builder.scoped<PageFetcher> {
            val pageFetcher = get<ResearchDataSource>(ResearchDataSource::class, null, null)
            val apiClientConfig = get<ApiClientConfig<String, List<publication.PublicationAnalytic>>>(ApiClientConfig::class, null, null)
            val featureToggles = get<InfoFeatureToggles>(InfoFeatureToggles::class, null, null)
            val researchDataMapper = get<ResearchDataMapper>(ResearchDataMapper::class, null, null)
            val researchConverter = get<ResearchConverter>(ResearchConverter::class, null, null)
            val appVersionInfo = get<AppVersion>(AppVersion::class, null, null)

            PublicationAnalyticsRepositoryImpl(
                pageFetcher,
                apiClientConfig,
                featureToggles,
                researchDataMapper,
                researchConverter,
                appVersionInfo
            )
        }

        // One interactor per scope, so both the comment and the daily paging sources read through
        // the same `PageFetcher` instance.
        builder.scoped<ResearchItemsDataSource> {
            PublicationInteractorImpl(
                get(PageFetcher::class, null, null),
                get(InfoFeatureToggles::class, null, null),
                get(ResearchFeatures::class, null, null)
            )
        }

        // The GraphQL service wraps the `ApolloClient` supplied by a dependency module.
        builder.scoped<ResearchDataSource> {
            val service = get<ApolloClient>(ApolloClient::class, null, null)
            ResearchGqlServiceImpl(service)
        }

        // The caller must pass parameters with a `Boolean` at index 0, or `elementAt` fails.
        // Because the binding is scoped, only the first call's flag is used: if the first `get`
        // passes `true`, later calls that pass `false` still receive the
        // `FeatureFlag(researchEnabled = true)` built then.
        builder.scoped<ResearchScreenFactory> {
            val researchEnabled: Boolean = it.elementAt(0, Boolean::class)
            FeatureFlag(researchEnabled = researchEnabled)
        }

        // A new formatter on each request, built on `DeviceInfoSource`.
        builder.factory<IndicatorFormatter> {
            IndicatorFormatter(
                get(DeviceInfoSource::class, null, null),
            )
        }

        // Each resolution gives a new paging source, but its converter and data source are the
        // scope's shared instances.
        builder.factory<ResearchCommentPagingSource> {
            ResearchCommentPagingSource(
                converter = get(ResearchCommentViewStateConverter::class, null, null),
                dataSource = get(ResearchItemsDataSource::class, null, null)
            )
        }

        // Like the comment paging source, this pairs the shared `ResearchItemsDataSource` with the
        // scoped daily converter.
        builder.factory<DailyPagingSource> {
            DailyPagingSource(
                dataSource = get(ResearchItemsDataSource::class, null, null),
                converter = get(DailyResearchConverter::class, null, null)
            )
        }

        // This runs again on every request because it is a factory.
        builder.factory<ResearchFeatures> {
            val textResolver = get<TextResolver>(TextResolver::class, null, null)
            ResearchFeaturesImpl(textResolver)
        }

        // Both trackers take the same three inputs: user level state, the analytics tracker and
        // the info feature toggles.
        builder.factory<ResearchAnalytics> {
            NewsDailyReviewTracker(
                get(UserLevelState::class, null, null),
                get(AnalyticsTracker::class, null, null),
                get(InfoFeatureToggles::class, null, null)
            )
        }

        builder.factory<ResearchCommentAnalytics> {
            NewsCommentTracker(
                get(UserLevelState::class, null, null),
                get(AnalyticsTracker::class, null, null),
                get(InfoFeatureToggles::class, null, null)
            )
        }

        builder.factory<ResearchCommentListViewModel> {
            val pagingSource = get<ResearchCommentPagingSource>(ResearchCommentPagingSource::class, null, null)
            // Resolved from the scope, but not handed to the view model
            get<DateLabelFormatter>(DateLabelFormatter::class, null, null)
            // Only the paging source reaches the view model.
            ResearchCommentListViewModel(
                pagingSource = pagingSource
            )
        }

        builder.factory<ResearchDailyListViewModel> {
            // The view model gets a provider rather than an instance; since `DailyPagingSource` is
            // a factory, each call to the lambda resolves a new paging source from this scope.
            ResearchDailyListViewModel { get(DailyPagingSource::class, null, null) }
        }

        // The invest ideas' analytics (on the app's tracker) and switches, which the daily review's
        // view model takes.
        builder.factory<ResourceManager> {
            // Each `ResourceManager` wraps its own `AppAnalyticsTracker` around the shared
            // `AnalyticsTracker`.
            ResourceManager(AppAnalyticsTracker(get(AnalyticsTracker::class, null, null)), get(InfoFeatureToggles::class, null, null))
        }

        builder.factory<ResearchInstrumentsInteractor> {
            ResearchInstrumentsInteractor(instrumentsRepository = get(InstrumentsRepository::class, null, null))
        }

        // As a factory, each view model gets its own interactor, analytics tracker and
        // `ResourceManager`. Resources, accounts, options and preferences come from whatever the
        // dependency modules bind.
        builder.factory<ResearchDailyInfoViewModel> {
            ResearchDailyInfoViewModel(
                get(ResearchInstrumentsInteractor::class, null, null),
                analytics = get(ResearchAnalytics::class, null, null),
                resources = get(Resources::class, null, null),
                qualificationChecker = get(QualificationChecker::class, null, null),
                bondPricePreference = get(BondPricePreference::class, null, null),
                accountsRepository = get(AccountsRepository::class, null, null),
                optionsProvider = get(OptionsProvider::class, null, null),
                resourceManager = get(ResourceManager::class, null, null)
            )
        }

        // Takes the same inputs as the daily info view model except analytics, and likewise gets
        // fresh factory-built instances of the interactor and `ResourceManager`.
        builder.factory<ResearchCommentDetailViewModel>() {
            ResearchCommentDetailViewModel(
                get(ResearchInstrumentsInteractor::class, null, null),
                resources = get(Resources::class, null, null),
                get(QualificationChecker::class, null, null),
                get(BondPricePreference::class, null, null),
                get(AccountsRepository::class, null, null),
                get(OptionsProvider::class, null, null),
                get(ResourceManager::class, null, null)
            )
        }
    }
}
