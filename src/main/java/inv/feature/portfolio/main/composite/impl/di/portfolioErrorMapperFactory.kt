package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioErrorMapper
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioErrorMapperFactory : Function2<Scope, a_2, PortfolioErrorMapper> {
    /**
     * Needs nothing from the scope; each invoke returns a new PortfolioErrorMapper.
     */
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = PortfolioErrorMapper()
}
