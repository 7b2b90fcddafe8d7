/*
 * Provides a new MoneyMapper on each invoke; the mapper needs nothing from the scope or
 * parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio6.MoneyMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object moneyMapperFactory : Function2<Scope, ParametersHolder, MoneyMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = MoneyMapper()
}
