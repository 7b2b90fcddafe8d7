/*
 * Creates a DropPinViewModel from six scope lookups, each resolving the type of the constructor
 * parameter it fills; the injection parameters are ignored.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.DropPinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels6 : (Scope, ParametersHolder) -> DropPinViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DropPinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
