/*
 * Builds a PortfolioConverter with no dependencies and returns a new instance on every call.
 */
package inv.feature.portfolio.main.composite.impl.di

import converter.PortfolioConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioConverterFactory : Function2<Scope, a_2, PortfolioConverter> {
    override fun invoke(p1: Scope, p2: a_2) = PortfolioConverter()
}
