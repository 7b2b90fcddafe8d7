package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioMappers
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioMappersFactory : Function2<Scope, a_2, PortfolioMappers> {
    /**
     * Resolves the same three named dependencies as portfolioItemMapperFactory, each by parameter
     * type.
     */
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = PortfolioMappers(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
