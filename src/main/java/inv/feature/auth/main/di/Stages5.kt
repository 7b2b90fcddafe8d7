/*
 * Returns a new AuthStateDefaults on each call with no dependencies; the LoadingStateHolder lookup
 * before it must succeed or the call throws.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthStateDefaults
import state.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Stages5 : (Scope, ParametersHolder) -> AuthStateDefaults {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthStateDefaults {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return AuthStateDefaults()
    }
}
