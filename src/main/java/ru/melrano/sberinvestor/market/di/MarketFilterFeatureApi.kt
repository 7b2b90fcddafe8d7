/*
 * Koin module for market instrument filtering. It has no configure bindings, and its definitions
 * register an InstrumentsFilteringHelper and a PortfolioStore once per scope, plus a
 * PortfolioStateAccessor. Navigation and instrument share modules are listed as its dependencies.
 */
package ru.melrano.sberinvestor.market.di

import app.di.module.ConfigurableModule
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import app.portfolio9.PortfolioStateAccessor
import app.portfolio9.PortfolioStore
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import share.instrument.di.InstrumentShareApi

object MarketFilterFeatureApi : ConfigurableModule() {

    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        InstrumentShareApi,
    )

    override fun configure(builder: ScopeDSL) {}

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            scoped {
                InstrumentsFilteringHelper(
                    get(),
                    get(),
                  get(),
                  get()
                )
            }
            scoped { PortfolioStore() }
            // A factory builds a new accessor on every request, unlike the two scoped entries
            // above, which are created once per scope.
            factory {
                PortfolioStateAccessor(get())
            }
        }
    }
}
