package inv.feature.portfolio.main.composite.impl.di

import money.PortfolioMoneyConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioMoneyConverterFactory : Function2<Scope, ParametersHolder, PortfolioMoneyConverter> {
    /**
     * No scope lookups are made; each invoke returns a new PortfolioMoneyConverter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioMoneyConverter()
}
