/*
 * Registers the market analytics tracker in MarketFeatureScope. MarketAnalytics requests resolve
 * to an instance built by MarketAnalyticsTrackerDefinition, and the analytics library module is
 * declared as a dependency.
 */
package inv.feature.market.analytics.impl.di

import analyticslibrary.AnalyticsLibraryModule
import inv.di.FeatureImpl
import marketanalytics.MarketAnalytics
import marketscope.MarketFeatureScope
import org.koin.dsl.ScopeDSL

object MarketAnalyticsFeatureImpl : FeatureImpl(
    MarketFeatureScope
) {
    override val dependencies = listOf(
        AnalyticsLibraryModule,
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Being scoped, one tracker is kept per scope instance, exposed under the MarketAnalytics
        // type.
        scoped<MarketAnalytics>(definition = MarketAnalyticsTrackerDefinition)
    }
}
