package inv.feature.help.faq.impl.di

import sollevel.di.SolleVelModule
import analytics.AnalyticsLibraryModule
import retrofit2.Retrofit
import factorymodule.FactoryModule
import faqanalytics.HelpFaqAnalytics
import faqanalytics.HelpFaqAnalyticsImpl
import caldaria.HelpFaqConfigMapper
import faqconfigstore.HelpFaqConfigLocalStore
import faqremote.HelpFaqRemoteSource
import faqremote.HelpFaqSearchRepository
import app.profile.FaqRepository
import featuredependency.FeatureDependencyNetwork
import app.di.module.MutableModule
import helpfaqdependencies.HelpFaqDependenciesModule
import app.history.remote.HistoryRemoteDataSource
import app.history.remote.LookupDataSource
import inv.di.FeatureImpl
import inv.feature.help.faq.impl.data.repository.HelpFaqConfigRepositoryImpl
import inv.feature.help.faq.impl.domain.HelpFaqInteractorImpl
import inv.feature.help.faq.impl.domain.HelpFaqPopularQuestionsInteractorImpl
import inv.feature.help.faq.impl.domain.HelpFaqSearchInteractorImpl
import inv.feature.help.faq.impl.presentation.HelpFaqSearchViewModel
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import popularquestions.HelpFaqPopularQuestionsInteractor
import toolbar.ListViewModel

object HelpFaqFeatureImpl : FeatureImpl(HelpFaqDependenciesModule) {
    /**
     * Modules supplying bindings this feature uses but does not define.
     */
    override val dependencies: List<MutableModule> = listOf(
        AnalyticsLibraryModule,
        SolleVelModule,
        NavigationModule,
        FactoryModule,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Scoped definitions give one instance per feature scope, so analytics, the store, both
        // repositories and the mapper are shared by everything resolved inside it.
        scoped<HelpFaqAnalytics> {
            HelpFaqAnalyticsImpl(get())
        }
        scoped<HelpFaqConfigLocalStore> {
            // The named<ApiClient>() qualifier selects the Retrofit bound under that
            // name; a plain get() would look up an unqualified binding instead.
            get<Retrofit>(named<ApiClient>()).createService(
                HelpFaqConfigLocalStore::class.java,
            )
        }
        scoped<FaqRepository> {
            // Each get() resolves by its constructor parameter type, so all six types need a
            // binding reachable from this scope.
            HelpFaqConfigRepositoryImpl(get(), get(), get(), get(), get(), get())
        }
        scoped<HelpFaqRemoteSource> {
            HelpFaqSearchRepository(get(), get(), get())
        }
        scoped { HelpFaqConfigMapper() }
        // Factory definitions build a new instance on every lookup, so interactors and view models
        // share no state between resolutions.
        factory<HistoryRemoteDataSource> { HelpFaqInteractorImpl(get(), get()) }
        factory<LookupDataSource> { HelpFaqSearchInteractorImpl(get()) }
        factory<HelpFaqPopularQuestionsInteractor> { HelpFaqPopularQuestionsInteractorImpl(get(), get()) }
        factory {
            ListViewModel(get())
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
