package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.PortfolioFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No scope lookups; each invocation returns a newly constructed formatter instance.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters37 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PortfolioFormatter()
    }
}
