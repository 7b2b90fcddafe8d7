/*
 * Koin module for the fund list screen. configure registers one scoped ScreenDependencies, and
 * definitions registers a FundsListViewModel built with eleven arguments resolved from the scope.
 * Its dependencies pull in the market, fund filter, favorites, reports, app and core modules.
 */
package ru.melrano.sberinvestor.market.di

import android.content.Context
import app.di2.AppModule
import app.di.modules.CoreModule
import di.modules3.FactoryModule
import app.settings.ThemeSettings
import app.market.list.FundsListViewModel
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import di.reports.modules.ReportsModule
import app.ui.deps.ScreenDependencies

object MarketFundFeatureApi : ConfigurableModule() {

    /**
     * A getter is used because fundDependencies is declared further down, and a stored initializer
     * here would run first and capture null.
     */
    override val dependencies: List<DiModule>
        get() = fundDependencies

    override fun configure(builder: ScopeDSL) {
        with(builder) {
            scoped {
                // Context is resolved after the other dependencies but is not passed to the constructor
                ScreenDependencies(get(), get(), get(), get<ThemeSettings>().also { get<Context>() })
            }
        }
    }

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // A factory gives each caller its own view model.
            factory { FundsListViewModel(get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get()) }
        }
    }

    private val fundDependencies = listOf(
        FactoryModule,
        MarketFeatureApi,
        MarketFundFilterFeatureApi,
        ReportsModule,
        MarketFavoritesFeatureApi,
        AppModule,
        CoreModule
    )
}
