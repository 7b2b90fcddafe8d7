/*
 * Registers, in a Koin scope, the objects behind the complex instruments screens: a scoped list
 * interactor and screen analytics, plus factories for portfolio resources, the structural bonds
 * view model and the filtered instruments view model. Every registration lives in configure, while
 * definitions stays empty. Koin resolves each get() from the argument's declared type, so the
 * scope must hold a definition for every such type.
 */
package ru.melrano.sberinvestor.market.di

import ui.instruments.FilteredInstrumentsViewModel
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import app.resource.PortfolioResources
import ru.melrano.sberinvestor.market.doman.difficult.DifficultInstrumentListInteractor
import ru.melrano.sberinvestor.market.presentation.difficult.StructuralBondsViewModel
import ideafeature.WelveLioFeatureApi

object MarketDifficultInstrumentFeatureApi: ConfigurableModule() {

    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        MarketFeatureApi,
        WelveLioFeatureApi,
        MarketFilterFeatureApi
    )

    override fun configure(builder: ScopeDSL) {
        builder.apply {
            // Scoped, so every lookup of the interactor within one scope returns the same instance
            // built from four dependencies.
            scoped {
                DifficultInstrumentListInteractor(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // The complex instruments list's screen analytics (the fragment asks its scope for it).
            scoped<app.analytics.events.UnqualifiedAnalytics> { app.analytics.events.UnqualifiedAnalyticsTracker(get()) }
            // The structural bonds' formatter: resources and the icon path resolver.
            factory { PortfolioResources(get(), get()) }
            // A factory, so each request creates a new view model; named and positional arguments
            // are mixed, which Kotlin allows only while every argument stays in its declared
            // position.
            factory {
                StructuralBondsViewModel(
                    dispatchers = get(),
                    get(),
                    get(),
                    get(),
                    resources = get()
                )
            }
            // Parameterised factory: the caller must pass the navigation tag as the first
            // parameter (parametersOf), and each request builds a new view model from that tag and
            // thirteen dependencies resolved by type.
            factory { (navigationTag: String) ->
                FilteredInstrumentsViewModel(
                    navigationTag,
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
                    get()
                )
            }
        }
    }

    override fun definitions(builder: ScopeDSL) {

    }
}
