package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.analytics2.PortfolioAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioAnalyticsFactory : Function2<Scope, ParametersHolder, PortfolioAnalytics> {
    /**
     * Constructed without dependencies; each invoke returns a new PortfolioAnalytics object.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioAnalytics()
}
