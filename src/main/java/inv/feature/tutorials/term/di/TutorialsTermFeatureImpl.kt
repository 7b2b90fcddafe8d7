/*
 * Registers the terms tutorial feature's objects in a Koin scope. Scoped entries give one shared
 * instance per scope, while factory entries build a new object on each request. Constructor
 * arguments come from get(), which looks each one up by its type, so every type requested must be
 * bound somewhere in the Koin graph.
 */
package inv.feature.tutorials.term.di

import app.history2.HistoryDefinitions
import app.repository2.AllCatalogSource
import app.repository2.CatalogSource
import retrofit2.Retrofit
import f21.DeviceStorage
import f21.LetterConverter
import f21.TermConverter
import inv.di.FeatureImpl
import inv.feature.tutorials.term.data.TermRepositoryImpl
import inv.feature.tutorials.term.domain.TermInteractorImpl
import inv.feature.tutorials.term.presentation.TermsViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import jz0.ApiDependency
import n31.AnalyticsLibraryModule
import app.keys.KClassKey
import org.koin.dsl.ScopeDSL
import education.dictionary.analytics.EducationDictionaryTracker
import education.dictionary.analytics.EducationDictionaryTrackerImpl
import app.terms.api.TermsApi
import x11.TermPreferences
import x11.TermPreferencesImpl
import app.terms.TermsMapper
import app.features.FeatureToggleService
import app.features.FeatureToggles

object TutorialsTermFeatureImpl : FeatureImpl(HistoryDefinitions) {

    /**
     * These modules are declared as this feature's dependencies and are meant to supply types that
     * are resolved here but not bound here, such as Retrofit.
     */
    override val dependencies = listOf(NetworkLibraryApi, AnalyticsLibraryModule, ApiDependency)

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {

        // The caller passes the filter as a creation parameter; the other arguments are resolved
        // by type in constructor order.
        factory { (filter: String) ->
            TermsViewModel(get(), get(), get(), get(), filter, get())
        }

        scoped<TermPreferences> { TermPreferencesImpl(get()) }

        // The API service is built by the factory registered under the ApiClient qualifier
        scoped<TermsApi> { get<Retrofit>(KClassKey(ApiClient::class)).create(TermsApi::class.java) }

        // This is bound only as AllCatalogSource, so a lookup by TermRepositoryImpl's own type
        // finds nothing.
        scoped<AllCatalogSource> { TermRepositoryImpl(get(), get(), get(), get(), get()) }

        scoped<CatalogSource> { TermInteractorImpl(get()) }

        scoped<EducationDictionaryTracker> { EducationDictionaryTrackerImpl(get()) }

        // The converters have no scope, so each injection gets its own instance.
        factory { LetterConverter(get()) }
        factory { DeviceStorage(get(), get()) }
        factory { TermConverter(get()) }

        factory { TermsMapper() }
        // A lookup for FeatureToggles returns a new FeatureToggleService each time.
        factory<FeatureToggles> { FeatureToggleService(get()) }
    }
}
