package inv.feature.auth.main.di

import state.LoadingStateHolder
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * each call returns a new LoadingStateHolder; it takes no constructor arguments
 */
internal object StatelessObjects7 : (Scope, a_2) -> LoadingStateHolder {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        LoadingStateHolder()
}
