/*
 * Builds a PortfolioValueFormatter for Koin from the TextResolver that the calling scope resolves.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.PortfolioValueFormatter
import app.remote.TextResolver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Creation fails if no TextResolver definition is visible from this scope.
        return PortfolioValueFormatter(scope.get<TextResolver>())
    }
}
