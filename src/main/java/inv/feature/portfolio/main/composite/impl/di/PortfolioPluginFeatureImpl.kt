package inv.feature.portfolio.main.composite.impl.di

import app.di.module.DiModule
import factory.FactoryModule
import inv.di.FeatureImpl
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.ScopeDSL
import obbebex.ObbeBexDetailModule
import plugin.CompositePlugin

/**
 * Provides the portfolio composite plugin (portfolioPluginFactory) under its API module, so the
 * composite initializer can register the portfolio screens and sections at startup.
 */
object PortfolioPluginFeatureImpl : FeatureImpl(FactoryModule) {

    /** The margin status section's renderer comes from the margin trade detail feature. */
    override val dependencies: List<DiModule> = listOf(ObbeBexDetailModule)

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory<CompositePlugin>(StringQualifier("PORTFOLIO_COMPOSITE"), definition = portfolioPluginFactory())
    }
}
