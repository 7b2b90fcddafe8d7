/*
 * Registers, in a Koin scope, the network clients, repositories, analytics helpers and view models
 * of the composite feed feature; the file-level opt-in allows calls to Koin's internal-marked
 * registration API. Networking is built in layers: an OkHttpClient qualified by SourceOnlyMarker
 * adds a session header interceptor to the ApiClient client, two qualified Retrofit instances use
 * it, and ScreenApi and PublicationApi are created from those. The APIs feed CompositeRepository
 * and RemoteService, and RemoteService feeds FavoriteRepository. Network objects, repositories and
 * CompositeAnalyticsTracker are scoped, while view models and the feed analytics classes are
 * factories that share the scoped objects beneath them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.feed.composite.impl.di

import org.koin.core.instance.FactoryInstanceFactory

import account.AccountApi
import feature.analytics.di.AnalyticsModule
import sollevel.di.SolleVelModule
import apiconfig.AccountDetailsViewModelType
import apiconfig.ApiModule
import app.coroutines.DispatcherProvider
import di2.DataKoinModule
import org.koin.dsl.ScopeDSL
import favorites.FavoriteRepository
import api.RemoteService
import app.feed.analytics.FavoritesFeedAnalytics
import app.feed.analytics.MainOrFilterFeedAnalytics
import app.feed.analytics.NameFeedAnalytics
import app.feed.analytics.NewsFiltersAnalytics
import app.feed.analytics.ProviderFeedAnalytics
import app.feed.analytics.PublicationFeedAnalytics
import app.network.headers.PublicationApi
import app.network.headers.ScreenApi
import app.network.headers.SessionHeaderInterceptor
import app.network.headers.SourceOnlyFlag
import app.network.headers.SourceOnlyMarker
import data.feed.composite.CompositeRepository
import okhttp3.OkHttpClient
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.impl.data.repository.CalsaLinActionRepositoryImpl
import inv.feature.feed.composite.impl.data.repository.CalsaLinScreenRepositoryImpl
import inv.feature.feed.composite.impl.domain.UserActionInteractorImpl
import inv.feature.feed.composite.impl.presentation.DisclaimerViewModel
import inv.feature.feed.composite.impl.presentation.FavoritePublicationsViewModel
import inv.feature.feed.composite.impl.presentation.FeedViewModel
import inv.feature.feed.composite.impl.presentation.FilteredFeedViewModel
import inv.feature.feed.composite.impl.presentation.FiltersViewModel
import inv.feature.feed.composite.impl.presentation.ProviderViewModel
import inv.feature.feed.composite.impl.presentation.PublicationViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.keys.KClassKey
import modules.FeatureApi
import app.di.module.FeatureModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import platform.PlatformFeatureApi
import app.di19.ScopedDefinitionsModule
import app.feed.sections2.PublicationPreviewViewModel
import app.feed.sections2.PublicationTitleViewModel
import app.feed.sections2.ReactionsToolbarViewModel
import retrofit2.Retrofit
import app.ui.shared.PendingCallbackGate
import executors.CallbackExecutor
import feature.MediaPlayerFeature
import app.feed.analytics2.FeedAnalyticsTracker

/**
 * Feature module object whose definitions run against a ScopeDSL, so every bean below is keyed by
 * scopeQualifier and resolves only from a scope created for that qualifier.
 */
object FeedCompositeFeatureImpl : FeatureModule(AnalyticsModule) {

    /**
     * The definitions below request types this file never registers: DispatcherProvider,
     * AccountApi, ConnectionInteractor, CallbackExecutor, FeedAnalyticsTracker, and the Retrofit
     * and OkHttpClient instances qualified by ApiClient or AccountDetailsViewModelType. A missing
     * provider for any of them fails only when the dependent bean is first requested, not at
     * registration.
     */
    override val dependencies: List<FeatureApi> = listOf(
        NavigationModule,
        NetworkLibraryApi,
        PlatformFeatureApi,
        ApiModule,
        SolleVelModule,
        DataKoinModule,
        ScopedDefinitionsModule,
        // The player that the audio sections and the previews' PendingCallbackGate play through.
        MediaPlayerFeature,
    )

    /**
     * Definitions are lambdas run only when an instance is first requested, so one may depend on a
     * type declared further down, such as the qualified Retrofit used by ScreenApi.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Each definition is indexed only under its primary type, because the secondary type list
        // is empty. Asking for the implementation class, for example CalsaLinScreenRepositoryImpl
        // instead of CompositeRepository, finds no definition.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(scopeQualifier, CompositeAnalyticsTracker::class, null, {
                    // Scoped, so one tracker per scope instance wraps FeedAnalyticsTracker. That
                    // single tracker is shared by the three section view models and by every
                    // analytics factory further down.
                    CompositeAnalyticsTracker(get(FeedAnalyticsTracker::class, null, null))
                }, Kind.Scoped, emptyList())
            )
        )

        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, ScreenApi::class, null, {
                // This qualifier must match the Retrofit definition registered with
                // KClassKey(SourceOnlyFlag::class); the two factories share a type and differ only
                // by qualifier.
                val factory: Retrofit =
                    get(Retrofit::class, KClassKey(SourceOnlyFlag::class), null)
                // Retrofit builds the interface implementation here. Because the definition is
                // scoped, this happens once per scope, not on every repository request.
                factory.create(ScreenApi::class.java)
            }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(scopeQualifier, PublicationApi::class, null, {
                    // PublicationApi uses the SourceOnlyMarker Retrofit, while ScreenApi uses the
                    // SourceOnlyFlag one. Both Retrofits carry the same interceptor-bearing
                    // OkHttpClient and differ only in the base Retrofit they were copied from.
                    val factory: Retrofit =
                        get(Retrofit::class, KClassKey(SourceOnlyMarker::class), null)
                    factory.create(PublicationApi::class.java)
                }, Kind.Scoped, emptyList())
            )
        )

        // The registration key here is Retrofit plus the SourceOnlyFlag qualifier. A second
        // Retrofit definition below uses the same type with the SourceOnlyMarker qualifier, so the
        // two are kept apart only by their qualifiers.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(scopeQualifier, Retrofit::class, KClassKey(SourceOnlyFlag::class), {
                    val factory: Retrofit =
                        get(Retrofit::class, KClassKey(AccountDetailsViewModelType::class), null)
                    // newBuilder copies the AccountDetailsViewModelType Retrofit's configuration,
                    // including its base URL and converter factories. Only the HTTP client is
                    // swapped before the build.
                    val builder = factory.newBuilder()
                    // Sets the SourceOnlyMarker OkHttpClient, so calls through this Retrofit pass
                    // through SessionHeaderInterceptor in place of whatever client the source
                    // Retrofit had.
                    builder.client(get<OkHttpClient>(OkHttpClient::class, KClassKey(SourceOnlyMarker::class), null))
                    builder.build()
                }, Kind.Scoped, emptyList())
            )
        )
        /**
         * Api клиент
         */
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(scopeQualifier, Retrofit::class, KClassKey(SourceOnlyMarker::class), {
                    // Same pattern as the SourceOnlyFlag Retrofit, but copied from the ApiClient
                    // Retrofit. This is the Retrofit that PublicationApi is created from.
                    val factory: Retrofit =
                        get(Retrofit::class, KClassKey(ApiClient::class), null)
                    val builder = factory.newBuilder()
                    builder.client(get<OkHttpClient>(OkHttpClient::class, KClassKey(SourceOnlyMarker::class), null))
                    builder.build()
                }, Kind.Scoped, emptyList())
            )
        )
        // HTTP client with the session header interceptor, derived from the ApiClient one
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, OkHttpClient::class, KClassKey(SourceOnlyMarker::class), {
                (
                    get<OkHttpClient>(OkHttpClient::class, KClassKey(ApiClient::class), null).newBuilder().apply {
                        // Appended after any application interceptors copied from the ApiClient
                        // client, so it runs after them on each request. A client derived through
                        // newBuilder also shares the original's connection pool and dispatcher.
                        interceptors().add(SessionHeaderInterceptor())
                    }
                ).build()
            }, Kind.Scoped, emptyList())))

        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, CompositeRepository::class, null, {
                // Scoped, so every view model built in one scope works against the same repository
                // instance and the same ScreenApi proxy.
                CalsaLinScreenRepositoryImpl(
                    get(ScreenApi::class, null, null),
                    get(DispatcherProvider::class, null, null)
                )
            }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, RemoteService::class, null, {
                // RemoteService is backed by PublicationApi, which links the action path to the
                // SourceOnlyMarker Retrofit.
                CalsaLinActionRepositoryImpl(
                    get(PublicationApi::class, null, null),
                    get(DispatcherProvider::class, null, null)
                )
            }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, FavoriteRepository::class, null, {
                // FavoriteRepository depends on RemoteService and AccountApi. Any view model or
                // analytics class that requests FavoriteRepository therefore transitively builds
                // the PublicationApi chain on first use in a scope.
                UserActionInteractorImpl(
                    get(RemoteService::class, null, null),
                    get(AccountApi::class, null, null)
                )
            }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, PendingCallbackGate::class, null, {
                // Scoped, so every requester within one scope receives the same gate around the
                // CallbackExecutor.
                PendingCallbackGate(get(CallbackExecutor::class, null, null))
            }, Kind.Scoped, emptyList())))

        // Factory kind: each request returns a new view model, but the repositories passed in are
        // the scoped, shared ones. MainOrFilterFeedAnalytics is also a factory, so each
        // FeedViewModel gets its own analytics object.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FeedViewModel::class, null, {
                FeedViewModel(
                    get(CompositeRepository::class, null, null),
                    get(FavoriteRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null),
                    get(MainOrFilterFeedAnalytics::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        // Each feed-screen view model receives its own screen-specific analytics class. All of
        // these wrap the one scoped CompositeAnalyticsTracker.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, PublicationViewModel::class, null, {
                PublicationViewModel(
                    get(CompositeRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null),
                    get(PublicationFeedAnalytics::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FavoritePublicationsViewModel::class, null, {
                FavoritePublicationsViewModel(
                    get(CompositeRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null),
                    get(FavoritesFeedAnalytics::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FilteredFeedViewModel::class, null, {
                FilteredFeedViewModel(
                    get(CompositeRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null),
                    get(NameFeedAnalytics::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, ProviderViewModel::class, null, {
                ProviderViewModel(
                    get(CompositeRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null),
                    get(ProviderFeedAnalytics::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        // FiltersViewModel takes ConnectionInteractor as its last argument, after analytics,
        // unlike the other screen view models. Keep this argument order matched to the
        // constructor.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FiltersViewModel::class, null, {
                FiltersViewModel(
                    get(CompositeRepository::class, null, null),
                    get(FavoriteRepository::class, null, null),
                    get(NewsFiltersAnalytics::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, DisclaimerViewModel::class, null, {
                // DisclaimerViewModel gets no analytics dependency, only the repository and the
                // connection state.
                DisclaimerViewModel(
                    get(CompositeRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, PublicationTitleViewModel::class, null, {
                // The three section view models share the same two dependencies: favorites actions
                // through FavoriteRepository, and the scoped tracker directly rather than through
                // a screen analytics class.
                PublicationTitleViewModel(
                    get(FavoriteRepository::class, null, null),
                    get(CompositeAnalyticsTracker::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, PublicationPreviewViewModel::class, null, {
                PublicationPreviewViewModel(
                    get(FavoriteRepository::class, null, null),
                    get(CompositeAnalyticsTracker::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, ReactionsToolbarViewModel::class, null, {
                ReactionsToolbarViewModel(
                    get(FavoriteRepository::class, null, null),
                    get(CompositeAnalyticsTracker::class, null, null)
                )
            }, Kind.Factory, emptyList())))

        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FavoritesFeedAnalytics::class, null, {
                // Analytics classes are factories, so every consumer gets a fresh instance; shared
                // state exists only in the scoped CompositeAnalyticsTracker and in
                // ConnectionInteractor.
                FavoritesFeedAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, MainOrFilterFeedAnalytics::class, null, {
                // MainOrFilterFeedAnalytics is the only analytics class that also needs
                // FavoriteRepository. Creating it therefore triggers the FavoriteRepository chain
                // if that chain is not yet built in the scope.
                MainOrFilterFeedAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(FavoriteRepository::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, NameFeedAnalytics::class, null, {
                NameFeedAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, NewsFiltersAnalytics::class, null, {
                NewsFiltersAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, ProviderFeedAnalytics::class, null, {
                ProviderFeedAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, PublicationFeedAnalytics::class, null, {
                // Each analytics lambda resolves its dependencies on every call. A new
                // FeedViewModel or PublicationViewModel thus brings a new analytics object, while
                // the tracker it wraps stays the same within the scope.
                PublicationFeedAnalytics(
                    get(CompositeAnalyticsTracker::class, null, null),
                    get(ConnectionInteractor::class, null, null)
                )
            }, Kind.Factory, emptyList())))
    }
}
