package inv.feature.auth.main.di

import app.auth.module.AuthStateDefaults
import state.LoadingStateHolder
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * returns a new AuthStateDefaults on each call; no constructor arguments are needed
 */
internal object Stages5 : (Scope, a_2) -> AuthStateDefaults {
    override fun invoke(scope: Scope, parametersHolder: a_2): AuthStateDefaults {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return AuthStateDefaults()
    }
}
