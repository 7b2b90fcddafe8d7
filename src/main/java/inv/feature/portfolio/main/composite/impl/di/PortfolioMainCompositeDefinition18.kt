/*
 * Creates a PageLoadTracker and ignores both the scope and the parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.handler.PageLoadTracker
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition18 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // With no dependencies, each invocation yields a new, independent tracker.
        return PageLoadTracker()
    }
}
