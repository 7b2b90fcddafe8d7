/*
 * Registers the Koin definitions for the tutorials library feature. Mappers, view models and state
 * are factories, so each lookup builds a new object. The logger, fetcher, repository, store and
 * LibraryApi are scoped, so one instance is shared within a scope. The API is a Retrofit proxy
 * whose Moshi instance decodes polymorphic page content. createApi builds it from the scope's
 * OkHttpClient and environment base URL.
 */
package inv.feature.tutorials.library.impl.di

import app.di.module.DiModule
import app.di.modules2.TutorialModule
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.settings.DeviceInfoSource
import definitions.empty.EmptyDefinitionsModule
import inv.di.FeatureImpl
import inv.feature.tutorials.library.impl.data.TutorialLibraryRepositoryImpl
import inv.feature.tutorials.library.impl.data.model.LibraryPageContent
import inv.feature.tutorials.library.impl.presentation.viewmodel.LibraryViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import education.analytics.EducationLogger
import education.analytics.EducationLoggerImpl
import jz0.ApiDependency
import tutorials.library.api.LibraryApi
import app.tutorial.library.TutorialLibraryStore
import app.tutorial.library.TutorialLibraryStoreImpl
import m11.LibraryMapper
import n31.AnalyticsLibraryModule
import o11.LibraryFetcher
import o11.LibraryFetcherImpl
import o11.TutorialLibraryRepository
import app.keys.KClassKey
import app.keys.StringKey
import org.koin.core.scope.Scope
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import r11.ResourceMapper
import org.koin.dsl.ScopeDSL
import u11.LibraryState
import viewmodel.FavoriteListViewModel
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import zb1.HttpClient

object TutorialsLibraryFeatureImpl : FeatureImpl(EmptyDefinitionsModule) {
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory { LibraryMapper() }
        factory { ResourceMapper(get()) }
        // The String must be supplied as a Koin parameter when resolving; the other five arguments
        // are resolved from the scope.
        factory { (parameter: String) -> LibraryViewModel(get(), get(), get(), get(), get(), parameter) }
        // As a factory, every injection receives a fresh LibraryState rather than a shared one.
        factory { LibraryState() }
        factory { FavoriteListViewModel(get(), get(), get(), get(), get(), get()) }
        // Scoped definitions are created on first request and reused by every consumer in the same
        // scope.
        scoped<EducationLogger> { EducationLoggerImpl(get()) }
        scoped<LibraryFetcher> { LibraryFetcherImpl(get()) }
        // Named arguments here sit in their declared positions, which Kotlin requires because
        // positional arguments follow them; reordering them breaks compilation.
        scoped<TutorialLibraryRepository> { TutorialLibraryRepositoryImpl(
            get(),
            mapper = get(),
            get(),
            get(),
            featureToggles = get(),
            connectionInteractor = get(),
            get(),
        ) }
        // The dependency is looked up by string qualifier, so this key must match the name it was
        // registered under.
        scoped<TutorialLibraryStore> { TutorialLibraryStoreImpl(get(StringKey("TUTORIAL_CACHE_NAME"))) }
        scoped {
            // Moshi consults factories in the order added, so the polymorphic factory handles
            // LibraryPageContent before KotlinJsonAdapterFactory is asked. An unrecognised "type" value
            // maps to Empty.
            val moshi = Moshi.Builder()
                // Page content elements are told apart by their "type" field
                .add(
                    PolymorphicJsonAdapterFactory.of(LibraryPageContent::class.java, "type")
                        .withSubtype(LibraryPageContent.OneElementGroup::class.java, "ONE_ELEMENT_GROUP")
                        .withSubtype(LibraryPageContent.TwoElementGroup::class.java, "TWO_ELEMENTS_GROUP")
                        .withSubtype(LibraryPageContent.ThreeElementGroup::class.java, "THREE_ELEMENTS_GROUP")
                        .withSubtype(LibraryPageContent.Banner::class.java, "BANNER")
                        .withDefaultValue(LibraryPageContent.Empty)
                )
                .add(KotlinJsonAdapterFactory())
                .build()
            // Because this block is scoped, the Retrofit instance and its Moshi setup are built
            // once per scope.
            createApi<LibraryApi>(moshi)
        }
    }

    /**
     * Being reified lets T::class.java reach Retrofit.create, and as a Scope extension every get()
     * resolves from the calling scope.
     */
    inline fun <reified T : Any> Scope.createApi(
        moshi: Moshi,
    ): T = Retrofit.Builder().apply {
        // Resolves the OkHttpClient registered under the ApiClient key, not an unqualified
        // OkHttpClient.
        this.client(get<OkHttpClient>(KClassKey(ApiClient::class)))
        // The base URL is read once, when the API is created; Retrofit rejects one whose path does
        // not end in a slash.
        baseUrl(get<DeviceInfoSource>().getEnvironment().endpoints.api.baseUrl)
        // The builder's converter list is modifiable, so adding to it here registers the Moshi
        // converter.
        converterFactories().add(MoshiConverterFactory.create(moshi))
    }
        .build()
        .create(T::class.java)

    override val dependencies: List<DiModule> = listOf(
        NetworkLibraryApi,
        TutorialModule,
        ApiDependency,
        AnalyticsLibraryModule,
    )
}
