package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapper.PortfolioItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioItemConverterFactory : Function2<Scope, ParametersHolder, PortfolioItemConverter> {
    /**
     * Every invoke constructs a separate PortfolioItemConverter from the scope's text resources and talkback helper.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioItemConverter(p1.get(), p1.get())
}
