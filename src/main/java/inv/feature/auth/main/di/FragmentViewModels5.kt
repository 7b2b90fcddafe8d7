package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds ForgotPinViewModel from three scope dependencies matched by parameter type
 */
internal object FragmentViewModels5 : (Scope, a_2) -> ForgotPinViewModel {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        ForgotPinViewModel(scope.get(), scope.get(), scope.get())
}
