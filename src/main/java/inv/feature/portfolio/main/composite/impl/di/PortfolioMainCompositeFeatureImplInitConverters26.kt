package inv.feature.portfolio.main.composite.impl.di

import daltetro.AssetErrorFinder
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Has no dependencies; both ViewDependencies and ScreenDependencies resolve this type.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters26 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return AssetErrorFinder()
    }
}
