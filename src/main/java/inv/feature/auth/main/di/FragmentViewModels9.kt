package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.SmsConfirmationViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds SmsConfirmationViewModel; each of the five arguments is resolved from the scope by its
 * parameter type
 */
internal object FragmentViewModels9 : (Scope, a_2) -> SmsConfirmationViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = SmsConfirmationViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
