/*
 * Returns a new PortfolioItemConverter on each invoke and looks nothing up in the scope to build
 * it.
 */
package inv.feature.portfolio.main.composite.impl.di

import converter.PortfolioItemConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioItemConverterFactory : Function2<Scope, a_2, PortfolioItemConverter> {
    override fun invoke(p1: Scope, p2: a_2) = PortfolioItemConverter()
}
