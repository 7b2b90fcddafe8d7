package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapper.PortfolioItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioItemConverterFactory : Function2<Scope, ParametersHolder, PortfolioItemConverter> {
    /**
     * No scope lookups are made; every invoke constructs a separate PortfolioItemConverter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioItemConverter()
}
