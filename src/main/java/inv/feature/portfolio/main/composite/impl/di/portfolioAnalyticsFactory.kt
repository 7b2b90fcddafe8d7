package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.analytics2.PortfolioAnalytics
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioAnalyticsFactory : Function2<Scope, a_2, PortfolioAnalytics> {
    /**
     * Constructed without dependencies; each invoke returns a new PortfolioAnalytics object.
     */
    override fun invoke(p1: Scope, p2: a_2) = PortfolioAnalytics()
}
