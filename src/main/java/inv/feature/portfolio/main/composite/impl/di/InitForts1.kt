/*
 * Koin definition that builds a FortsMapperPair from a FortsValueMapper and a FortsMapperHolder,
 * both resolved from the scope; the parameters holder is ignored.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsMapperHolder
import app.portfolio.forts.FortsMapperPair
import app.portfolio.forts.FortsValueMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitForts1 : Function2<Scope, ParametersHolder, FortsMapperPair> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): FortsMapperPair {
		// The holder wraps a FortsValueMapper too (InitForts2); whether both are one instance
		// depends on its Koin registration.
		return FortsMapperPair(
			p1.get<FortsValueMapper>(),
			p1.get<FortsMapperHolder>()
		)
	}
}
