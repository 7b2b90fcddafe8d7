package inv.feature.portfolio.main.composite.impl.di

import app.currency6.SecuritiesAssetMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Has no dependencies; ScreenDependencies in Converters29 resolves this type from the scope.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters25 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return SecuritiesAssetMapper()
    }
}
