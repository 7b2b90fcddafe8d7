package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.DropPinViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds DropPinViewModel from six scope dependencies, each matched to its parameter by type
 */
internal object FragmentViewModels6 : (Scope, a_2) -> DropPinViewModel {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        DropPinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
