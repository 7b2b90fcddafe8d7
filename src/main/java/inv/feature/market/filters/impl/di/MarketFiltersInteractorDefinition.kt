/*
 * Creates a MarketFiltersInteractor with no arguments. Scope and parameters are both ignored, so
 * every call returns a newly constructed instance.
 */
package inv.feature.market.filters.impl.di

import filtersinteractor.MarketFiltersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketFiltersInteractorDefinition :
    (Scope, ParametersHolder) -> MarketFiltersInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MarketFiltersInteractor {
        return MarketFiltersInteractor()
    }
}
