/*
 * Supplies a PortfolioMapperPlaceholder through its empty constructor; every invoke yields a
 * separate instance and reads nothing from the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioMapperPlaceholder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioMapperPlaceholderFactory : Function2<Scope, ParametersHolder, PortfolioMapperPlaceholder> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PortfolioMapperPlaceholder()
}
