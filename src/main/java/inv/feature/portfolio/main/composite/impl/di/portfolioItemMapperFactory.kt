/*
 * Creates a PortfolioItemMapper from three dependencies resolved in the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioItemMapperFactory : Function2<Scope, ParametersHolder, PortfolioItemMapper> {
    /**
     * All three arguments are positional; each get() resolves the type of the matching constructor
     * parameter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioItemMapper(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
