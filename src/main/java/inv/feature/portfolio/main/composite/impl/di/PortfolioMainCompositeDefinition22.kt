/*
 * Wraps the scope's PortfolioFormatter in a new PortfolioTimeout for Koin.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.PortfolioFormatter
import app.timeout.PortfolioTimeout
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition22 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Creation fails if no PortfolioFormatter is bound in this scope.
        return PortfolioTimeout(scope.get<PortfolioFormatter>())
    }
}
