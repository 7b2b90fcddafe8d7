/*
 * Builds a GroupErrorsStateBuilder around the PortfolioDataSource found in the scope and ignores
 * the parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import daltetro.GroupErrorsStateBuilder
import app.portfolio.composite.PortfolioDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters27 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // This call fails if no PortfolioDataSource is defined, so no builder gets created.
        val portfolioDataSource = scope.get<PortfolioDataSource>()
        return GroupErrorsStateBuilder(portfolioDataSource)
    }
}
