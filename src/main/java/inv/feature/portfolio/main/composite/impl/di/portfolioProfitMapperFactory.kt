/*
 * Builds a PortfolioProfitMapper and passes its single constructor dependency straight from the
 * Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio6.PortfolioProfitMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object portfolioProfitMapperFactory : Function2<Scope, ParametersHolder, PortfolioProfitMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioProfitMapper(p1.get())
}
