package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsValueMapper
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitForts3 : Function2<Scope, a_2, FortsValueMapper> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): FortsValueMapper {
		// The base of the forts chain: holder and pair both depend on it.
		return FortsValueMapper()
	}
}
