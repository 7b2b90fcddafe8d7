/*
 * Builds an AuthSessionModule from an InstrumentNameMapper and an ErrorAlertProvider, looked up by
 * explicit type and passed in that order.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthSessionModule
import app.auth.module.InstrumentNameMapper
import inv.feature.auth.main.presentation.error.ErrorAlertProvider
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import state.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authstages.SessionRepository

internal object Stages7 : (Scope, ParametersHolder) -> AuthSessionModule {
    /**
     * The result does not need the LoadingStateHolder or LoginNavigator lookups, yet either one
     * failing makes the whole call throw; the two kept values are fetched in the same order they
     * are passed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthSessionModule {
        // the loading state holder and the navigator are resolved, but not passed on
        scope.get<LoadingStateHolder>()
        val sessionRepository = scope.get<InstrumentNameMapper>()
        val errorAlertProvider = scope.get<ErrorAlertProvider>()
        scope.get<LoginNavigator>()
        return AuthSessionModule(
            sessionRepository,
            errorAlertProvider
        )
    }
}
