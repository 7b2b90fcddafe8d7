/*
 * Builds a PortfolioItemMapperFactory from three dependencies resolved in the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemMapperFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioItemMapperFactoryFactory : Function2<Scope, ParametersHolder, PortfolioItemMapperFactory> {
    /**
     * Koin throws at resolution time if any of the three requested types has no definition in the
     * scope.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PortfolioItemMapperFactory(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
