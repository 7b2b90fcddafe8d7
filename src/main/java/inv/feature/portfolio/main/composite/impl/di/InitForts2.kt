/*
 * Koin definition that builds a FortsMapperHolder around a FortsValueMapper resolved from the
 * scope, ignoring the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsMapperHolder
import app.portfolio.forts.FortsValueMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitForts2 : Function2<Scope, ParametersHolder, FortsMapperHolder> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): FortsMapperHolder {
		// InitForts3 shows that value mapper being constructed without arguments.
		return FortsMapperHolder(p1.get<FortsValueMapper>())
	}
}
