/*
 * Provides a new AssetErrorMapper on each invocation, built without arguments, so neither scope
 * nor parameters are read.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters38 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AssetErrorMapper()
    }
}
