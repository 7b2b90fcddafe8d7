/*
 * Koin definition that constructs a PortfolioItemFactory with no arguments on each call, reading
 * nothing from the scope or the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters4 : Function2<Scope, ParametersHolder, PortfolioItemFactory> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PortfolioItemFactory {
		return PortfolioItemFactory()
	}
}
