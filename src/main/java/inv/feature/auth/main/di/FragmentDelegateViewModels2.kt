package inv.feature.auth.main.di

import login.LoginNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * builds LoginNavigationViewModel, the login delegate's error handler; each argument is inferred from its constructor parameter type
 */
internal object FragmentDelegateViewModels2 : (Scope, ParametersHolder) -> LoginNavigationViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = LoginNavigationViewModel(scope.get(), scope.get())
}
