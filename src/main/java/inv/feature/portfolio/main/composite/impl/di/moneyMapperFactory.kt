package inv.feature.portfolio.main.composite.impl.di

import app.portfolio6.MoneyMapper
import nd1.a_2
import org.koin.core.scope.Scope

internal object moneyMapperFactory : Function2<Scope, a_2, MoneyMapper> {
    /**
     * Constructed without dependencies; each invoke returns a new MoneyMapper instance.
     */
    override fun invoke(p1: Scope, p2: a_2) = MoneyMapper()
}
