/*
 * Creates a PortfolioSectionRegistry with no dependencies; each invoke makes a new registry, so
 * any sharing comes from the Koin definition that uses it.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioSectionRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioSectionFactory : Function2<Scope, ParametersHolder, PortfolioSectionRegistry> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PortfolioSectionRegistry()
}
