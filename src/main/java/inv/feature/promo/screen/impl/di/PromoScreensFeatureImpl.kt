/*
 * Registers the promo screen's object graph in a Koin scope so a PromoScreenViewModel can be
 * resolved with everything it needs. Data flows from the view model through RangeFetcher to one
 * scoped RangeFetchService, a PromoRepositoryImpl that reads a ContentSource and maps it through a
 * chain of converters. The repository, fetcher and event sink are shared within one scope, while
 * every other type is rebuilt on each request.
 */
package inv.feature.promo.screen.impl.di

import tracking.AnalyticsTracker
import apiprovider.ApiModuleProvider
import app.di2.AppModule
import app.contentapi.ContentSource
import app.contentapi.FeedbackSink
import app.format3.PathResolver
import inv.di.FeatureImpl
import inv.feature.promo.screen.impl.data.PromoItemConverter
import inv.feature.promo.screen.impl.data.PromoRepositoryImpl
import inv.feature.promo.screen.impl.presentation.PromoScreenViewModel
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import promo.analytics.PromoAnalyticsTracker
import promo.analytics.PromoEventSink
import promo.content.ComponentConverter
import promo.content.PromoButtonHolder
import promo.content.PromoButtonMapper
import promo.content.PromoDependencies
import promo.content.PromoPlaceholderA
import promo.content.PromoPlaceholderB
import promo.content.PromoPlaceholderC
import app.sync3.RangeFetchService
import app.sync3.RangeFetcher
import app.sync3.RangeFetcherDelegate
import app.di.definitions.VelnoTroDefinitions
import app.promo.toggle.FeatureToggle2 as PromoToggle
import app.promo.toggle.RefactoringPromoToggle
import app.remote.TextResolver

object PromoScreensFeatureImpl : FeatureImpl(VelnoTroDefinitions) {

    /**
     * ContentSource, FeedbackSink, AnalyticsTracker, PathResolver and TextResolver are requested
     * below but not registered here, so they must be resolvable from the scope when a definition
     * is first built.
     */
    override val dependencies = listOf(
        NavigationModule,
        AppModule,
        ApiModuleProvider,
    )

    /**
     * Declaration order here does not matter, because Koin runs each get() only when that
     * definition is instantiated.
     */
    override fun definitions(builder: ScopeDSL) {
        builder.apply {
            // Repository, fetcher and analytics live as long as the feature scope
            scoped<RangeFetchService> {
                val contentSource = get<ContentSource>()
                val componentsConverter = get<ComponentConverter>()
                PromoRepositoryImpl(
                    contentSource,
                    componentsConverter,
                )
            }
            // Wraps the scoped RangeFetchService, so every fetcher resolved in one scope talks to
            // the same repository instance.
            scoped<RangeFetcher> { RangeFetcherDelegate(get<RangeFetchService>()) }
            scoped<PromoEventSink> { PromoAnalyticsTracker(get<AnalyticsTracker>()) }
            factory<PromoToggle> { RefactoringPromoToggle(get<TextResolver>()) }
            // Each resolution yields a new view model, but all of them in one scope share the
            // fetcher and event sink.
            factory {
                PromoScreenViewModel(
                    get<RangeFetcher>(),
                    get<FeedbackSink>(),
                    get<PromoEventSink>(),
                )
            }
            factory {
                ComponentConverter(
                    get<PromoButtonHolder>(),
                    get<PromoPlaceholderC>(),
                    get<PromoPlaceholderA>(),
                    get<PromoItemConverter>(),
                )
            }
            factory {
                PromoItemConverter(
                    get<PromoPlaceholderB>(),
                    get<PromoDependencies>(),
                    get<PromoButtonMapper>(),
                )
            }
            // As a factory, one ComponentConverter graph gets three separate mappers: one for
            // PromoButtonHolder, one for PromoItemConverter and one for its PromoDependencies.
            factory {
                PromoButtonMapper(get<PathResolver>())
            }
            factory {
                PromoPlaceholderB()
            }
            factory {
                PromoButtonHolder(get<PromoButtonMapper>())
            }
            factory {
                PromoPlaceholderC()
            }
            factory {
                PromoPlaceholderA()
            }
            factory {
                PromoDependencies(
                    get<PromoButtonMapper>(),
                    get<PathResolver>(),
                )
            }
        }
    }

}
