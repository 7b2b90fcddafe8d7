package inv.feature.auth.main.di

import authdelegate.LoginErrorHandler
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds LoginErrorHandler; each argument is inferred from its constructor parameter type
 */
internal object FragmentDelegateViewModels2 : (Scope, a_2) -> LoginErrorHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = LoginErrorHandler(scope.get(), scope.get())
}
