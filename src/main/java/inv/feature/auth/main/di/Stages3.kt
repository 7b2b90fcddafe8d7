/*
 * Returns a new AuthAnalyticsDefaults on each call and takes no dependencies; the
 * LoadingStateHolder lookup before it only has to succeed for the call to complete.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthAnalyticsDefaults
import state.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Stages3 : (Scope, ParametersHolder) -> AuthAnalyticsDefaults {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthAnalyticsDefaults {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return AuthAnalyticsDefaults()
    }
}
