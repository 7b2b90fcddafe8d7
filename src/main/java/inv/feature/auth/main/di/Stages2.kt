/*
 * Returns a new ViewModelScopes on each call, after a LoadingStateHolder lookup that must succeed
 * even though its result is dropped.
 */
package inv.feature.auth.main.di

import state.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scopes.ViewModelScopes

internal object Stages2 : (Scope, ParametersHolder) -> ViewModelScopes {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModelScopes {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return ViewModelScopes()
    }
}
