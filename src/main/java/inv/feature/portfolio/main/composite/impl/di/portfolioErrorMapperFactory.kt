/*
 * Supplies a PortfolioErrorMapper built without constructor arguments; each call creates a new
 * object, independent of the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioErrorMapperFactory : Function2<Scope, ParametersHolder, PortfolioErrorMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PortfolioErrorMapper()
}
