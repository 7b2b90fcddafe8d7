package inv.feature.portfolio.main.composite.impl.di

import converter.PortfolioConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioConverterFactory : Function2<Scope, ParametersHolder, PortfolioConverter> {
    /**
     * No scope lookups are made; each invoke builds a separate PortfolioConverter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioConverter()
}
