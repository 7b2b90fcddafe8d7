/*
 * Supplies a ConnectionCheckerImpl built from one inferred dependency; the expression body of
 * invoke returns the concrete class, while callers going through the function type see only
 * ConnectionChecker.
 */
package inv.feature.auth.main.di

import app.auth.module.ConnectionChecker
import app.auth.module.ConnectionCheckerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Stages8: (Scope, ParametersHolder) -> ConnectionChecker {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ConnectionCheckerImpl(scope.get())
}
