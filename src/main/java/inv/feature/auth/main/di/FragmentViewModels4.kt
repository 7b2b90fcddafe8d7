/*
 * Creates a CreatePinViewModel from ten scope lookups, each typed by the constructor parameter it
 * fills; if any type has no definition, the lookup throws and nothing is built.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.CreatePinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels4 : (Scope, ParametersHolder) -> CreatePinViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CreatePinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
