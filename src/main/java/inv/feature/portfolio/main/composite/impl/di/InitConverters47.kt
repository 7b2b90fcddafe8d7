package inv.feature.portfolio.main.composite.impl.di

import currency.CurrencyMapper
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters47 : Function2<Scope, a_2, CurrencyMapper> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): CurrencyMapper {
		// Has no dependencies, so it resolves without any other definition.
		return CurrencyMapper()
	}
}
