/*
 * Registers the help FAQ feature's Koin definitions: a network-backed config source, a repository
 * over it, a local store, a mapper, analytics, interactors and view models. Scoped entries give
 * one shared instance per scope, and factory entries build a new instance on every lookup. Each
 * get() is resolved by type when an instance is first requested, not when it is declared.
 */
package inv.feature.help.faq.impl.di

import sollevel.di.SolleVelModule
import analyticslibrary.AnalyticsLibraryModule
import retrofit2.Retrofit
import di.factory.FactoryModuleTwo
import faqanalytics.HelpFaqAnalytics
import faqanalytics.HelpFaqAnalyticsImpl
import caldaria.HelpFaqConfigMapper
import faqconfigstore.HelpFaqConfigLocalStore
import faqremote.HelpFaqConfigRemoteSource
import inv.feature.help.faq.impl.domain.HelpFaqConfigRepository
import featuredependency.FeatureDependencyNetwork
import app.di.module.MutableModule
import koin2.KoinModuleDefinitions
import app.history.remote.HistoryRemoteDataSource
import app.history.remote.LookupDataSource
import inv.di.FeatureImpl
import inv.feature.help.faq.impl.data.repository.HelpFaqConfigRepositoryImpl
import inv.feature.help.faq.impl.domain.HelpFaqInteractorImpl
import inv.feature.help.faq.impl.domain.HelpFaqPopularQuestionsInteractorImpl
import inv.feature.help.faq.impl.domain.HelpFaqSearchInteractorImpl
import inv.feature.help.faq.impl.presentation.HelpFaqCategoryQuestionsViewModel
import inv.feature.help.faq.impl.presentation.HelpFaqSearchViewModel
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.portfolio.source.ItemSource
import faqrepository.FaqRepository

object HelpFaqFeatureImpl : FeatureImpl(KoinModuleDefinitions.INSTANCE) {
    /**
     * These are the modules this feature declares as dependencies; any get() below without a local
     * definition must be satisfied elsewhere in the graph.
     */
    override val dependencies: List<MutableModule> = listOf(
        AnalyticsLibraryModule,
        SolleVelModule,
        NavigationModule,
        FactoryModuleTwo,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        scoped<HelpFaqAnalytics> {
            HelpFaqAnalyticsImpl(get())
        }
        scoped<HelpFaqConfigRemoteSource> {
            // The named<ApiClient>() qualifier selects the Retrofit bound under that
            // name; a plain get() would look up an unqualified binding instead.
            get<Retrofit>(named<ApiClient>()).create(
                HelpFaqConfigRemoteSource::class.java,
            )
        }
        scoped<HelpFaqConfigRepository> {
            // The six get() calls are resolved from the constructor's parameter types, so every
            // one of those types needs a binding in reach.
            HelpFaqConfigRepositoryImpl(get(), get(), get(), get(), get(), get())
        }
        // With no type argument, this entry is bound under its concrete class.
        scoped {
            HelpFaqConfigLocalStore(get())
        }
        scoped { HelpFaqConfigMapper() }
        // Consumers look this up by the interface type, not by the implementation, so asking for
        // HelpFaqInteractorImpl directly would find no binding.
        factory<HistoryRemoteDataSource> { HelpFaqInteractorImpl(get(), get()) }
        factory<LookupDataSource> { HelpFaqSearchInteractorImpl(get()) }
        factory<ItemSource> { HelpFaqPopularQuestionsInteractorImpl(get(), get()) }
        // View models are factories, so each request gets a fresh instance rather than sharing
        // state.
        factory {
            HelpFaqCategoryQuestionsViewModel(get())
        }
        factory {
            HelpFaqViewModel(get())
        }
        factory {
            HelpFaqSearchViewModel(
                get(), get(),
            )
        }
    }

}
