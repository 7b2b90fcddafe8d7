/*
 * Koin definition that builds PortfolioItemConverters from a DTO converter, a type resolver and an
 * error mapper resolved from the scope, passed by position; parameters are unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioErrorMapper
import app.portfolio.convert.PortfolioItemConverters
import app.portfolio.convert.PortfolioItemDtoConverter
import convert.PortfolioTypeResolver
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters8 : Function2<Scope, ParametersHolder, PortfolioItemConverters> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PortfolioItemConverters {
		// If any of these three lacks a definition in the scope, Koin's get throws.
		return PortfolioItemConverters(
			p1.get<PortfolioItemDtoConverter>(),
			p1.get<PortfolioTypeResolver>(),
			p1.get<PortfolioErrorMapper>()
		)
	}
}
