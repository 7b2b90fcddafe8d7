/*
 * Supplies the market promo banner feature's bindings to a Koin scope: a view model, the
 * interactor it reads content from, and a presenter-factory dependency. The view model resolves
 * the scoped interactor, so every view model built in one scope shares the same interactor
 * instance. The deps binding is a factory, so each resolution creates a new
 * PromoBannerPresenterFactory.
 */
package inv.feature.market.promo.di

import api.ApiModuleProvider
import app.auth3.SessionController
import banners.PortfolioAvailability
import feature.config.EtfSection
import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import app.di2.AppModule
import app.di13.DomainModule
import indicators.IndicatorsFeatureDependency
import inv.di.FeatureImpl
import inv.feature.market.promo.domain.interactor.MarketCalsaNorInteractorImpl
import inv.feature.market.promo.presentation.viewmodel.MarketPromoBannerViewModel
import ipo.IpoFeatureApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL
import promobanner.MarketPromoBannerViewModelDeps
import promobanner.PromoBannerPresenterFactory
import promointeractor.MarketCalsaNorInteractor
import promotions.PromoDependency
import app.remote.TextResolver

/**
 * Фича контента рекламного баннера на главной Рынка
 */
internal object MarketCalsaNorFeatureImpl : FeatureImpl() {

    override val dependencies = listOf(
        DomainModule,
        IpoFeatureApi,
        IndicatorsFeatureDependency,
        PromoDependency,
        AppModule,
        ApiModuleProvider
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Arguments are resolved in the view model's constructor order, so any change to that
        // constructor must be matched here.
        viewModel {
            MarketPromoBannerViewModel(
                get<MarketCalsaNorInteractor>(),
                get<FeedbackSink>(),
                get<SessionController>(),
                get<PortfolioAvailability>(),
                get<MarketPromoBannerViewModelDeps>()
            )
        }
        // Scoped, so within one scope only the first resolution builds a
        // MarketCalsaNorInteractorImpl and later resolutions reuse it.
        scoped<MarketCalsaNorInteractor> {
            MarketCalsaNorInteractorImpl(
                get<PlaceInfoSource>(),
                get<EtfSection>()
            )
        }
        // The implementation wraps the TextResolver and is exposed only under the
        // MarketPromoBannerViewModelDeps type.
        factory<MarketPromoBannerViewModelDeps> {
            PromoBannerPresenterFactory(get<TextResolver>())
        }
    }
}
