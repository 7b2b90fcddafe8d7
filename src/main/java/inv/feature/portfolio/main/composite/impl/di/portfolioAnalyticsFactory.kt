package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.analytics2.PortfolioAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioAnalyticsFactory : Function2<Scope, ParametersHolder, PortfolioAnalytics> {
    /**
     * Built from the scope's AnalyticsTracker and AgreementAnalyticsParams; each invoke returns a new
     * PortfolioAnalytics object.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioAnalytics(p1.get(), p1.get())
}
