/*
 * Registers the portfolio promo feature's dependency definitions in a Koin scope: banner click
 * handling, three view models, and the services those view models read. The factory definitions
 * build a new instance on every request. The scoped ones (interactor, stories repository, string
 * action sink and banner analytics) are created once per scope and then shared. Each type
 * requested through get must be bound here or be resolvable from the wider container.
 */
package inv.feature.portfolio.promo.di

import app.cachefactory.ListHashHelper.createCache as createRuntimeCache
import app.di.module.DiModule as Feature
import app.events.EventSink
import stories.features.StoriesFeatures as ScreenNavigator
import app.portfolio.PortfolioFormatter as FeatureConfig
import app.remote.TextResolver as PromoStoriesApi
import app.promo.toggle.RefactoringPromoToggle as PromoSharedStateFactory
import app.promo.toggle.FeatureToggle2 as PromoStoriesRepository
import app.di2.AppModule
import e71.ApiModuleProvider
import app.contentapi.TitleProvider as BpiConfigSource
import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider as TextResolver
import app.contentapi.FeedbackSink as ToastHandler
import di.modules2.SecondFactoryServiceModule as CommonFeaturesModule2
import di.modules2.ScopedServiceModule
import app.prefs.api.PrefsStore
import sollevel.di.SolleVelModule
import inv.di.FeatureImpl
import inv.feature.portfolio.promo.domain.interactor.LoadPromoBannerInteractorImpl
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerViewModel
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.portfolio.promo.presentation.delegate.StoriesViewModel
import app.di.meltenor.MelteNorModule
import analytics.AnalyticsLibraryModule
import account.AccountApi
import tracking.AnalyticsTracker
import org.koin.dsl.ScopeDSL
import ui.navigation.FragmentNavigator
import banner.analytics.BannerAnalytics
import banner.analytics.BannerAnalyticsTracker as BannerAnalyticsImpl
import app.di17.ScopedDefinitionsModule as ScopedDefinitionsModule2
import chat.di.PortfolioCalsaNorFeature
import cachesink.ActionSink
import app.portfolio8.PortfolioAgreementChecker as LoadPromoBannerInteractor
import agreement.coordinator.CoordinatorInfoSource as UserInteractor
import app.auth3.SessionController
import app.di.scope.ScopedDefinitionsModule
import app.cms2.CmsPlaceHandler as PromoBannerClickHandler
import app.cms2.PreviewActionHandler as PromoCmsActionHandler
import app.cms2.CmsPlaceRouter as PromoCmsActor
import app.cms2.PreviewLinkOpener as PromoLinkOpener

object PortfolioCalsaNorFeatureImpl : FeatureImpl(PortfolioCalsaNorFeature) {

    /**
     * Modules this feature declares it depends on. FragmentNavigator, AccountApi and
     * AnalyticsTracker are requested below but not bound here, so they have to resolve from
     * elsewhere in the container.
     */
    override val dependencies: List<Feature> = listOf(
        AnalyticsLibraryModule,
        SolleVelModule,
        ScopedServiceModule,
        ScopedDefinitionsModule2,
        CommonFeaturesModule2,
        ScopedDefinitionsModule,
        MelteNorModule,
        AppModule,
        ApiModuleProvider
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Banner click handling
        factory {
            // Registered under its own type so the actor factory below can request it with get.
            PromoLinkOpener()
        }
        factory {
            PromoCmsActionHandler(
                get<FragmentNavigator>(),
                get<TextResolver>(),
            )
        }
        // Consumers asking for PromoBannerClickHandler receive a PromoCmsActor, built each time
        // around a new opener and a new action handler.
        factory<PromoBannerClickHandler> {
            PromoCmsActor(
                get<PromoLinkOpener>(),
                get<PromoCmsActionHandler>(),
            )
        }

        factory {
            // The interactor and banner analytics passed in are scoped, so every view model built
            // in the same scope shares those two instances.
            PromoBannerViewModel(
                get<ToastHandler>(),
                get<LoadPromoBannerInteractor>(),
                get<UserInteractor>(),
                get<BannerAnalytics>(),
                get<FeatureConfig>(),
                get<SessionController>(),
            )
        }

        factory {
            CalsaNorViewModel(
                get<FeatureConfig>(),
            )
        }

        factory {
            // BpiConfigSource and TextResolver are both aliases of TitleProvider, so
            // get<BpiConfigSource>() resolves the same binding used elsewhere as TextResolver.
            StoriesViewModel(
                get<PlaceInfoSource>(),
                get<PromoStoriesRepository>(),
                get<UserInteractor>(),
                get<PrefsStore>(),
                get<BpiConfigSource>(),
                get<ToastHandler>(),
                get<ScreenNavigator>(),
                get<EventSink>(),
                get<FeatureConfig>(),
                get<SessionController>(),
            )
        }

        // Binding under the LoadPromoBannerInteractor type is what lets the view model's
        // get<LoadPromoBannerInteractor>() resolve to this implementation.
        scoped<LoadPromoBannerInteractor> {
            LoadPromoBannerInteractorImpl(get<PlaceInfoSource>(), get<TextResolver>())
        }
        scoped<PromoStoriesRepository> {
            PromoSharedStateFactory(get<PromoStoriesApi>())
        }

        // The cache is created once per scope under a fixed name. Because generics are erased, the
        // cast checks only the ActionSink type and not its String argument.
        scoped<ActionSink<String>> {
            @Suppress("UNCHECKED_CAST")
            createRuntimeCache(get<AccountApi>(), "PortfolioCalsaNor_analytics_runtime_cache") as ActionSink<String>
        }

        // Takes the scoped sink above, so banner analytics writes to the same sink instance as
        // anything else in the scope that requests ActionSink<String>.
        scoped<BannerAnalytics> {
            BannerAnalyticsImpl(get<ActionSink<String>>(), get<AnalyticsTracker>())
        }
    }
}
