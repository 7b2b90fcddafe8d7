package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.convert.PortfolioItemDtoConverter
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope; params is ignored and every call builds a new converter.
 */
internal object PortfolioMainCompositeFeatureImplInitConverters3 : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return PortfolioItemDtoConverter()
    }
}
