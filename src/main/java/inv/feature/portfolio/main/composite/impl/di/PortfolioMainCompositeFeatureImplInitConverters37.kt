/*
 * Returns a new PortfolioFormatter on each call, ignoring both the scope and the a_2-typed second
 * argument.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.PortfolioFormatter
import nd1.a_2
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters37 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return PortfolioFormatter()
    }
}
