package inv.feature.portfolio.main.composite.impl.di

import nd1.a_2
import org.koin.core.scope.Scope
import portfolio.assets2.AssetValueFinder

/**
 * Stateless as far as shown: no scope lookups, and params is unused.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters23 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return AssetValueFinder()
    }
}
