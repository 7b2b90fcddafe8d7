package inv.feature.portfolio.main.composite.impl.di

import app.portfolio6.PortfolioProfitMapper
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioProfitMapperFactory : Function2<Scope, a_2, PortfolioProfitMapper> {
    /**
     * moneyMapper is resolved from p1 by parameter type and fails if it is not registered.
     */
    override fun invoke(p1: Scope, p2: a_2) = PortfolioProfitMapper(p1.get())
}
