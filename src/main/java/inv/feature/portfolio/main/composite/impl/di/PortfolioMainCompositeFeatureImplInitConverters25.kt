/*
 * Supplies SecuritiesAssetMapper by returning the object itself, so every resolution yields the
 * same instance; scope and parameters go unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.currency6.SecuritiesAssetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters25 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SecuritiesAssetMapper
    }
}
