/*
 * Builds a DeeplinkStateController from two lookups in the given Koin scope, each typed by its
 * constructor parameter, and ignores the injection parameters.
 */
package inv.feature.auth.main.di

import authdelegate.DeeplinkStateController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentDelegateViewModels1 : (Scope, ParametersHolder) -> DeeplinkStateController {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DeeplinkStateController(scope.get(), scope.get())
}
