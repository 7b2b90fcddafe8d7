/*
 * Koin definition that builds a PortfolioDomainMapper from the factory, builder and validator
 * resolved out of the scope, passed by position; the parameters holder is ignored.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioDomainMapper
import app.portfolio.mapping.PortfolioItemBuilder
import app.portfolio.mapping.PortfolioItemFactory
import app.portfolio.mapping.PortfolioItemValidator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters7 : Function2<Scope, ParametersHolder, PortfolioDomainMapper> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PortfolioDomainMapper {
		// InitConverters4, 5 and 6 show these three being built without arguments.
		return PortfolioDomainMapper(
			p1.get<PortfolioItemFactory>(),
			p1.get<PortfolioItemBuilder>(),
			p1.get<PortfolioItemValidator>()
		)
	}
}
