/*
 * Registers the feed core feature's Koin definitions inside a scope and declares the modules it
 * depends on. The feed data source and the main events API are each built as a factory that wraps
 * a real source and a fallback in a switch given ExpandableState. One scoped repository combines
 * those with TradeStateHolder and an account API and is exposed under two more interfaces. The
 * remaining factories bind implementations to feed interfaces.
 */
package inv.feature.feed.core.impl.di

import sollevel.di.SolleVelModule
import app.api.di.ApiModuleProvider
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import app.di13.DomainModule
import app.portfolio.toggle.ExpandableState
import date.format.RelativeDateFormatter
import dateformat.DateFormatter
import di2.DataKoinModule
import feed.api.MainEventsApi
import feed.data.EmptyFeedDataSource
import feed.data.FeedDataSwitch
import feed.data.MainEventsRawSource
import feed.data.MainEventsSwitch
import feed.repository.FeedInstrumentSource
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import inv.di.FeatureImpl
import inv.feature.feed.core.api.FeedCoreFeatureInfo
import inv.feature.feed.core.impl.data.FeedCoreRepositoryImpl
import inv.feature.feed.core.impl.data.FeedDataSource
import inv.feature.feed.core.impl.data.FeedGqlServiceImpl
import inv.feature.feed.core.impl.data.FeedInstrumentRepositoryImpl
import inv.feature.feed.core.impl.domain.FeedCoreInteractorImpl
import inv.feature.feed.core.impl.domain.FeedInstrumentInteractorImpl
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import lesson.source.ContentRepository
import lesson.source.ItemFetcher
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import retrofit2.Retrofit
import research.injection.ResearchModule
import tradestate.TradeStateHolder

internal class FeedCoreFeatureImpl : FeatureImpl(FeedCoreFeatureInfo.Instance) {

    /**
     * The getter returns the companion's list, so every read yields the same list object.
     */
    override val dependencies: List<MutableModule> get() = Dependencies
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<DateFormatter> { RelativeDateFormatter(context = get()) }
        factoryOf(::TradeStateHolder)
        // The FeedDataSource definition below does not resolve this registration; it constructs
        // its own FeedGqlServiceImpl with the resolved Apollo client.
        factoryOf(::FeedGqlServiceImpl)
        factory<FeedDataSource> {
            val expandableState = get<ExpandableState>()
            val feedGqlService = FeedGqlServiceImpl(apolloClient = get())
            // The switch receives the state, the GraphQL service and an empty source; choosing
            // between them is left to FeedDataSwitch.
            val feedGqlServicePlus = FeedDataSwitch(
                expandableState,
                feedGqlService,
                EmptyFeedDataSource()
            )
            feedGqlServicePlus
        }
        factory<MainEventsApi> {
            val expandableState = get<ExpandableState>()
            // The qualifier selects the Retrofit registered under named<ApiClient>(); an
            // unqualified get() would look up a different definition.
            val ideesMainEventss = get<Retrofit>(named<ApiClient>()).create(MainEventsApi::class.java)
            // The Retrofit-created API and a MainEventsRawSource built from two resolved
            // dependencies go to the switch along with the state.
            val mainEventssApi = MainEventsSwitch(
                expandableState,
                ideesMainEventss,
                MainEventsRawSource(
                    get(),
                    get()
                )
            )
            mainEventssApi
        }
        // Scoped, so one instance lives per scope and is the same object whether resolved as
        // itself, ContentRepository or FeedInstrumentSource.
        scoped {
            FeedCoreRepositoryImpl(
                get<MainEventsApi>(),
                get<FeedDataSource>(),
                get<TradeStateHolder>(),
                accountApi = get()
            )
        } binds arrayOf(ContentRepository::class, FeedInstrumentSource::class)
        // Factories create a new instance on each get(); the implementation class names differ
        // from the interface names, so go by these bindings.
        factory<FeedRepository> { FeedCoreInteractorImpl(get(), get()) }
        factory<ItemFetcher> { FeedInstrumentRepositoryImpl(get(), get()) }
        factory<FilterRepository> { FeedInstrumentInteractorImpl(get(), get()) }
    }

    companion object {
        /**
         * Shared instance of the feature.
         */
        val Instance = FeedCoreFeatureImpl()

        val Dependencies = listOf(
            DomainModule.instance,
            SolleVelModule,
            NavigationModule,
            NetworkLibraryApi,
            ApiModuleProvider,
            DataKoinModule.instance,
            ResearchModule
        )
    }
}
