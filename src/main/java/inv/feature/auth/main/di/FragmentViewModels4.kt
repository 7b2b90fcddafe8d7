package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.CreatePinViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds CreatePinViewModel; all ten arguments come from the scope, so any missing definition
 * fails the whole creation
 */
internal object FragmentViewModels4 : (Scope, a_2) -> CreatePinViewModel {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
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
