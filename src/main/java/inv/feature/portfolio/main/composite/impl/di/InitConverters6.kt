package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemValidator
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters6 : Function2<Scope, a_2, PortfolioItemValidator> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): PortfolioItemValidator {
		// Resolves no other definitions; the constructor takes no arguments.
		return PortfolioItemValidator()
	}
}
