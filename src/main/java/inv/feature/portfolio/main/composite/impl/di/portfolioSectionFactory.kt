package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioSectionRegistry
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioSectionFactory : Function2<Scope, a_2, PortfolioSectionRegistry> {
    /**
     * Takes nothing from the scope; each invoke yields a new PortfolioSectionRegistry.
     */
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = PortfolioSectionRegistry()
}
