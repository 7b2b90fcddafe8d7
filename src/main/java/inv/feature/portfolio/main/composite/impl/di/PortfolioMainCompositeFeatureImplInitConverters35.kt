package inv.feature.portfolio.main.composite.impl.di

import app.format4.DecimalFormatter
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Has no dependencies; TalkbackDescriber in Converters34 resolves it from the scope.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters35 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return DecimalFormatter()
    }
}
