/*
 * Constructs a new PortfolioValueFormatter on every invocation, giving it the TextResolver that
 * the supplied Koin scope resolves by type.
 */
package inv.feature.sbercmsservice.impl.di

import app.portfolio.PortfolioValueFormatter
import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioValueFormatterFactory : (Scope, ParametersHolder) -> PortfolioValueFormatter {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioValueFormatter {
        val textResolver: TextResolver = scope.get()
        return PortfolioValueFormatter(textResolver)
    }
}
