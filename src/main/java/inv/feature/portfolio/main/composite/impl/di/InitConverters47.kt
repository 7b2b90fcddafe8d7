/*
 * Koin definition that constructs a CurrencyMapper with no arguments, ignoring both the scope and
 * the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import currency.CurrencyMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters47 : Function2<Scope, ParametersHolder, CurrencyMapper> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): CurrencyMapper {
		return CurrencyMapper()
	}
}
