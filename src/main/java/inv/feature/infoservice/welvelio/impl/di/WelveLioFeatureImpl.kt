/*
 * Registers with Koin the objects behind the WelveLio screens: four view models, the interactor,
 * the repository, their converters and mappers, a GraphQL-backed api, local storage, a config, an
 * analytics tracker and a cache. Every definition is a factory, so each request builds a fresh
 * instance, except the cache, which is scoped and shared within its scope. Constructor arguments
 * come from positional get() calls whose types Koin infers from each constructor parameter.
 * Resolution happens when an object is requested, not when it is declared, so the order of the
 * blocks below does not matter.
 */
package inv.feature.infoservice.welvelio.impl.di

import account.AccountApi
import android.content.res.Resources
import app.cachefactory.ListHashHelper
import app.di.modules.CoreModule
import core.CoreDependency
import ideaapi.WelveLioApi
import welvelio.cache.WelveLioCache
import welvelio.cache.WelveLioCacheImpl
import ideacache.WelveLioLocalStorage
import app.welvelio.WelveLioConfig
import app.invest.mapping.IdeaDataMapper
import app.invest.mapping.IdeaFilterConverter
import app.invest.mapping.WelveLioAltConverter
import app.invest.mapping.WelveLioCollectionConverter
import ideaconverter.WelveLioItemConverter
import app.invest.mapping.MarketDataConverter
import app.invest.mapping.SelectionDataMapper
import ideadomain.WelveLioInteractor
import ideafeature.WelveLioFeatureApi
import app.ideas.WelveLioRepository
import app.welvelio.model.WelveLioItemConverter as AppWelveLioItemConverter
import app.retry.ResourceManager
import mapping.IdeaCardMapper
import app.welvelio.model.WelveLioRowHolder
import app.analytics.tracker.AnalyticsTracker as IdeasAnalyticsTracker
import app.analytics.tracker.AppAnalyticsTracker
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.infoservice.welvelio.coreui.di.WelveLioCoreUi
import inv.feature.infoservice.welvelio.impl.data.converter.WelveLioDetailConverter
import inv.feature.infoservice.welvelio.impl.data.converter.WelveLioGuestDetailConverter
import inv.feature.infoservice.welvelio.impl.data.repository.WelveLioRepositoryImpl
import inv.feature.infoservice.welvelio.impl.data.service.WelveLioGqlServiceImpl
import inv.feature.infoservice.welvelio.impl.domain.interactor.WelveLioDetailInteractor
import inv.feature.infoservice.welvelio.impl.domain.interactor.WelveLioInteractorImpl
import inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioDetailViewModel
import inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioListViewModel
import inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioSectionViewModel
import inv.feature.infoservice.welvelio.impl.presentation.viewmodel.WelveLioVoteDetailViewModel
import inv.network.di.NetworkLibraryApi
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import profile.ProfileModule
import app.di10.ServiceModule
import share.instrument.di.InstrumentShareApi
import app.remote.TextResolver
import common.ValueHolder
import app.version.AppVersion
import application.ApplicationModule

/**
 * A Kotlin object, so one shared instance that hands WelveLioFeatureApi to the FeatureImpl
 * constructor.
 */
object WelveLioFeatureImpl : FeatureImpl(WelveLioFeatureApi) {

    /**
     * Modules this feature names as dependencies. Types this file requests but never defines, such
     * as Resources, AccountApi, TextResolver and the Apollo client, must be defined by some loaded
     * module, or the get() calls fail when the object is requested.
     */
    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        InstrumentShareApi,
        NetworkLibraryApi,
        CoreModule,
        WelveLioCoreUi,
        CoreDependency,
        ServiceModule,
        AuthCompatFeatureImpl,
        ProfileModule,
        ApplicationModule,
    )

    /**
     * Every block registers on the same builder. The with wrappers only make ScopeDSL the
     * receiver, so splitting or merging them changes nothing.
     */
    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // Seven dependencies, each resolved by the type of the matching constructor parameter.
            // As a factory, every screen that asks for this view model gets its own instance.
            factory<WelveLioListViewModel> {
                WelveLioListViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }

        with(builder) {
            factory<WelveLioDetailViewModel> {
                // Only the first argument names its type explicitly. The other ten are inferred
                // from WelveLioDetailViewModel's parameter list.
                WelveLioDetailViewModel(
                    get<Resources>(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }

        with(builder) {
            // Six arguments resolved by parameter type. A new view model is built on each request.
            factory<WelveLioSectionViewModel> {
                WelveLioSectionViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }

        with(builder) {
            // Three arguments resolved by parameter type. A new instance is built per request.
            factory<WelveLioVoteDetailViewModel> {
                WelveLioVoteDetailViewModel(
                    get(),
                    get(),
                    get(),
                )
            }
        }

        with(builder) {
            // Each positional get infers its type from the matching constructor parameter.
            // Reordering the WelveLioInteractorImpl parameters changes what is resolved here
            // without a compile error only if the swapped types are the same.
            factory<WelveLioInteractor> { WelveLioInteractorImpl(get(), get(), get(), get(), get()) }
        }

        with(builder) {
            // Thirteen arguments, each looked up by parameter type. Because this is a factory,
            // each repository request also builds fresh instances of any arguments that are
            // themselves factories.
            factory<WelveLioRepository> { WelveLioRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            ) }
        }

        with(builder) {
            // The named argument binds get() to the apiClientConfig parameter, so its type is
            // inferred from that parameter rather than from position.
            factory { WelveLioLocalStorage(apiClientConfig = get()) }
        }

        // The no-argument converters and mappers here keep no state between calls, so a new
        // instance per request adds only allocation cost.
        with(builder) {
            factory { IdeaFilterConverter() }
        }

        with(builder) {
            factory { ResourceManager(get(), get()) }
        }

        with(builder) {
            factory { IdeaCardMapper() }
        }

        with(builder) {
            factory { WelveLioAltConverter(get()) }
        }
        with(builder) {
            factory { WelveLioItemConverter(get()) }
        }
        with(builder) {
            factory { WelveLioDetailConverter() }
        }
        with(builder) {
            factory { WelveLioGuestDetailConverter() }
        }
        with(builder) {
            factory { MarketDataConverter() }
        }

        with(builder) {
            // Both arguments are inferred from WelveLioRowHolder's constructor.
            factory { WelveLioRowHolder(get(), get()) }
        }

        with(builder) {
            factory { AppWelveLioItemConverter() }
        }

        with(builder) {
            factory { SelectionDataMapper(get()) }
        }

        with(builder) {
            factory { IdeaDataMapper(get()) }
        }

        with(builder) {
            factory { WelveLioCollectionConverter() }
        }

        with(builder) {
            factory<WelveLioConfig> {
                // The cast throws ClassCastException at resolution time if ComposeDiffUtil's
                // config is not an WelveLioConfig. maxInstrumentsCount is fixed at 5 for every
                // consumer.
                ValueHolder(get<TextResolver>(), 5).value as WelveLioConfig
            }
        }

        // Registered under its concrete class, unlike WelveLioInteractor, which is bound to its
        // interface, so consumers must request WelveLioDetailInteractor itself.
        with(builder) {
            factory { WelveLioDetailInteractor(get(), get()) }
        }

        with(builder) {
            // The ideas screens' tracker (RoutingModule's api), on the app's analytics.
            factory<IdeasAnalyticsTracker> { AppAnalyticsTracker(get()) }
        }

        with(builder) {
            // Binds the WelveLioApi interface to the GraphQL implementation. Its Apollo client is
            // resolved by the apolloClient parameter's type.
            factory<WelveLioApi> { WelveLioGqlServiceImpl(apolloClient = get()) }
        }

        with(builder) {
            // Scoped rather than factory, so it is created on first request and shared by every
            // consumer in the same scope. The cache is built from AccountApi and the fixed name
            // passed to ListHashHelper.createCache.
            scoped<WelveLioCache> {
                WelveLioCacheImpl(
                    ListHashHelper.createCache(get<AccountApi>(), "WelveLioCache"),
                )
            }
        }

    }
}
