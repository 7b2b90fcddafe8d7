/*
 * Koin definition that constructs a HeaderErrorLogger with no arguments, using neither the scope
 * nor the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.errors3.HeaderErrorLogger
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters9 : Function2<Scope, ParametersHolder, HeaderErrorLogger> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): HeaderErrorLogger {
		return HeaderErrorLogger()
	}
}
