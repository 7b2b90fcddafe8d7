package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioMapperPlaceholder
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioMapperPlaceholderFactory : Function2<Scope, a_2, PortfolioMapperPlaceholder> {
    /**
     * No dependencies; each invoke returns a new PortfolioMapperPlaceholder instance.
     */
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = PortfolioMapperPlaceholder()
}
