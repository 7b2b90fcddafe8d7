/*
 * Returns a new PortfolioMoneyConverter on each call; construction needs no arguments and no scope
 * lookup.
 */
package inv.feature.portfolio.main.composite.impl.di

import money.PortfolioMoneyConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object portfolioMoneyConverterFactory : Function2<Scope, a_2, PortfolioMoneyConverter> {
    override fun invoke(p1: Scope, p2: a_2) = PortfolioMoneyConverter()
}
