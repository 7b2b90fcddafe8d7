package inv.feature.auth.main.di

import state.LoadingStateHolder
import nd1.a_2
import org.koin.core.scope.Scope
import scopes.ViewModelScopes

/**
 * ViewModelScopes takes no arguments; a fresh instance is returned on every call
 */
internal object Stages2 : (Scope, a_2) -> ViewModelScopes {
    override fun invoke(scope: Scope, parametersHolder: a_2): ViewModelScopes {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        return ViewModelScopes()
    }
}
