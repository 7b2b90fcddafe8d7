/*
 * Registers, in a Koin scope, the objects that load, convert and show tutorial articles. Each
 * factory definition builds a new instance every time it is requested. Each scoped definition
 * builds one instance per scope and reuses it. Constructor arguments come from get(), which looks
 * up a definition by type in this scope or in the modules listed in dependencies.
 */
package inv.feature.tutorials.article.di

import analytics.AnalyticsLibraryModule
import article.ArticleApi
import com.squareup.moshi.Moshi
import converter.ArticleConverter
import datasource.ArticleLocalDataSource
import dependency.ApiDependency
import app.di.module.DiModule
import formatter.ArticleFormatter
import formatter.ArticleFormatterImpl
import inv.di.FeatureImpl
import inv.feature.tutorials.article.data.ArticleRepositoryImpl
import inv.feature.tutorials.article.data.converter.ArticleListBodyConverter
import inv.feature.tutorials.article.presentation.converter.ArticleListModelConverter
import inv.feature.tutorials.article.presentation.viewmodel.ArticleListViewModel
import inv.feature.tutorials.article.presentation.viewmodel.ArticleViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.notify.LessonContentAdapters
import localsource.ArticleLocalSource
import localsource.ArticleLocalSourceImpl
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.pages.source.PageBackend
import app.pages.source.PageSource
import app.pages.source.PageSourceDelegate
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import di.scoped.ScopedModule
import e71.ApiModuleProvider
import app.features.FeatureToggleService
import app.features.FeatureToggles
import app.settings.DeviceInfoSource
import app.di.modules2.TutorialModule
import tutorialsarticle.TutorialsArticleApi

object TutorialsArticleFeatureImpl : FeatureImpl(TutorialsArticleApi) {
    override fun definitions(moduleBuilder: ScopeDSL) {
        moduleBuilder.run {
            // The binding type is written out, so requests must ask for ArticleLocalDataSource
            // itself.
            factory<ArticleLocalDataSource> {
                ArticleLocalDataSource(get())
            }
            factory {
                ArticleListBodyConverter()
            }
            // The positional get() calls are matched to parameters by type, so each new
            // constructor parameter needs a definition of its type that this scope can reach.
            factory {
                ArticleListModelConverter(
                    get(),
                    get(),
                )
            }
            // The named arguments keep the two lookups tied to the right parameters if the
            // constructor's parameter order changes.
            factory {
                ArticleConverter(
                    context = get(),
                    converter = get(),
                )
            }
            // Being a factory, each request gets its own view model, and no state is shared
            // between screens.
            factory {
                ArticleListViewModel(
                    get(),
                    get(),
                    get(),
                )
            }
            factory {
                ArticleViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            scoped<PageSource> {
                PageSourceDelegate(get())
            }
            // The repository is bound only as PageBackend, so asking for ArticleRepositoryImpl by
            // its own class does not resolve.
            scoped<PageBackend> {
                ArticleRepositoryImpl(get(), get(), get(), get(), get(), get(), get())
            }
            scoped<ArticleLocalSource> {
                ArticleLocalSourceImpl(get())
            }
            // Moshi consults adapters in the order they are added, so the lesson content adapter
            // takes precedence over KotlinJsonAdapterFactory for any type both can handle.
            scoped<ArticleApi> {
                // This Moshi instance is built once per scope, inside the ArticleApi definition.
                val moshi = Moshi.Builder()
                    .add(LessonContentAdapters.lessonContentAdapter())
                    .add(KotlinJsonAdapterFactory())
                    .build()
                // The base URL is read once, when the scoped instance is created, so later
                // environment changes do not reach it in this scope. Retrofit rejects a base URL
                // whose path does not end with '/'.
                Retrofit.Builder()
                    .client(get(named<ApiClient>()))
                    .baseUrl(get<DeviceInfoSource>().environment.endpoints.api.baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                    .create(ArticleApi::class.java)
            }
            scoped<ArticleFormatter> {
                ArticleFormatterImpl(get())
            }
            // The articles and availability-error switches the repository checks, read from the
            // feature flags as the tutorials feature reads them.
            factory<FeatureToggles> {
                FeatureToggleService(get())
            }
        }
    }

    /**
     * The list is built once, when the object is first used, and does not change afterwards.
     */
    override val dependencies: List<DiModule> = listOf(
        NetworkLibraryApi,
        ApiModuleProvider,
        TutorialModule,
        ApiDependency,
        ScopedModule,
        AnalyticsLibraryModule,
    )
}
