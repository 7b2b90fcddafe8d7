package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.mapping.PortfolioItemBuilder
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters5 : Function2<Scope, a_2, PortfolioItemBuilder> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): PortfolioItemBuilder {
		// Created with no arguments; nothing is taken from the scope.
		return PortfolioItemBuilder()
	}
}
