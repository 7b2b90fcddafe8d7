/*
 * Koin definition that constructs a FortsValueMapper with no arguments on each call, using neither
 * the scope nor the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsValueMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitForts3 : Function2<Scope, ParametersHolder, FortsValueMapper> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): FortsValueMapper {
		return FortsValueMapper()
	}
}
