/*
 * Koin definition that constructs a PortfolioItemBuilder with no arguments on each call, reading
 * nothing from the scope or the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemBuilder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters5 : Function2<Scope, ParametersHolder, PortfolioItemBuilder> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PortfolioItemBuilder {
		return PortfolioItemBuilder()
	}
}
