package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemFactory
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters4 : Function2<Scope, a_2, PortfolioItemFactory> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): PortfolioItemFactory {
		// The constructor takes no arguments, so no other definition is resolved here.
		return PortfolioItemFactory()
	}
}
