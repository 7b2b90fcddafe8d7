package inv.feature.auth.main.di

import app.auth.module.AuthAnalyticsDefaults
import state.LoadingStateHolder
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * returns a new AuthAnalyticsDefaults on every call; it needs no constructor arguments
 */
internal object Stages3 : (Scope, a_2) -> AuthAnalyticsDefaults {
    override fun invoke(scope: Scope, parametersHolder: a_2): AuthAnalyticsDefaults {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return AuthAnalyticsDefaults()
    }
}
