package inv.feature.auth.main.di

import authdelegate.LoginErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * builds LoginErrorHandler; each argument is inferred from its constructor parameter type
 */
internal object FragmentDelegateViewModels2 : (Scope, ParametersHolder) -> LoginErrorHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = LoginErrorHandler(scope.get(), scope.get())
}
