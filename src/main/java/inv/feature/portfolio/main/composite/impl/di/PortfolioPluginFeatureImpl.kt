package inv.feature.portfolio.main.composite.impl.di

import factory.FactoryModule
import inv.di.FeatureImpl
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.ScopeDSL
import plugin.CompositePlugin

/**
 * Provides the portfolio composite plugin (portfolioPluginFactory) under its API module, so the
 * composite initializer can register the portfolio screens and sections at startup.
 */
object PortfolioPluginFeatureImpl : FeatureImpl(FactoryModule) {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<CompositePlugin>(StringQualifier("PORTFOLIO_COMPOSITE"), definition = portfolioPluginFactory())
    }
}
