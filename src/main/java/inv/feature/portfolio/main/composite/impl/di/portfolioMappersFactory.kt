/*
 * Builds PortfolioMappers from three dependencies resolved in the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioMappers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioMappersFactory : Function2<Scope, ParametersHolder, PortfolioMappers> {
    /**
     * Arguments bind by position, so reordering the constructor's parameters changes which type
     * each get() requests.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PortfolioMappers(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
