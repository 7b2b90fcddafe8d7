/*
 * Configures the market filters feature scope and lists the navigation and app modules as its
 * dependencies. The interactor is a factory, so each lookup builds a new one, while DateFormatters
 * is scoped, so one instance is shared within each scope.
 */
package inv.feature.market.filters.impl.di

import app.di16.AppModule
import filtersinteractor.MarketFiltersInteractor
import filtersscope.MarketFiltersFeatureScope
import inv.di.FeatureImpl
import util.time.DateFormatters
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL

object MarketFiltersFeatureImpl : FeatureImpl(
    MarketFiltersFeatureScope,
) {
    override val dependencies: List<MutableModule> = listOf(
        NavigationModule,
        AppModule,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<MarketFiltersInteractor>(definition = MarketFiltersInteractorDefinition)
        // Because this is scoped, DateFormatsDefinition runs once per scope instance, not once per
        // request.
        scoped<DateFormatters>(definition = DateFormatsDefinition)
    }
}
