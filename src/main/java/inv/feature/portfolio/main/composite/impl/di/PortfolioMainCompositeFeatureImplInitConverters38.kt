package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetErrorMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Has no dependencies; params is ignored and a fresh mapper is returned.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters38 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return AssetErrorMapper()
    }
}
