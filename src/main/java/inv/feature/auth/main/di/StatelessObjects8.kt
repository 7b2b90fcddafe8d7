package inv.feature.auth.main.di

import ui.loading.LoadingStateSource
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * each call returns a new LoadingStateSource; it takes no constructor arguments
 */
internal object StatelessObjects8 : (Scope, a_2) -> LoadingStateSource {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        LoadingStateSource()
}
