/*
 * Koin definition that constructs a PortfolioItemValidator with no arguments on each call, reading
 * nothing from the scope or the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemValidator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters6 : Function2<Scope, ParametersHolder, PortfolioItemValidator> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PortfolioItemValidator {
		return PortfolioItemValidator()
	}
}
