package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope; params is unused and each call constructs anew.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters36 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return AssetCommonValueMapper()
    }
}
