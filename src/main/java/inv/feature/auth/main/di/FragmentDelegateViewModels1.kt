package inv.feature.auth.main.di

import authdelegate.DeeplinkStateController
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds DeeplinkStateController; both arguments are resolved from the scope by parameter type
 */
internal object FragmentDelegateViewModels1 : (Scope, a_2) -> DeeplinkStateController {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        DeeplinkStateController(scope.get(), scope.get())
}
