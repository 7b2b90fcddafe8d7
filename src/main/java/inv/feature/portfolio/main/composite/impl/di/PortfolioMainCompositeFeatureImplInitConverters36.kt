/*
 * Provides a new AssetCommonValueMapper on each invocation, built without arguments, so neither
 * scope nor parameters are read.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters36 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AssetCommonValueMapper()
    }
}
