package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsMapperHolder
import app.portfolio.forts.FortsValueMapper
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitForts2 : Function2<Scope, a_2, FortsMapperHolder> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): FortsMapperHolder {
		// Depends only on the value mapper, which needs no arguments, so no cycle arises.
		return FortsMapperHolder(p1.get<FortsValueMapper>())
	}
}
