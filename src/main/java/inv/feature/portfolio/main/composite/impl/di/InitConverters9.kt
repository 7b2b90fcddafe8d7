package inv.feature.portfolio.main.composite.impl.di

import app.errors3.HeaderErrorLogger
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters9 : Function2<Scope, a_2, HeaderErrorLogger> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): HeaderErrorLogger {
		// Constructed directly; no scope lookups are made.
		return HeaderErrorLogger()
	}
}
