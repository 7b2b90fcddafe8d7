/*
 * Creates a SmsConfirmationViewModel from five dependencies resolved by constructor parameter
 * type; a type with no definition makes its lookup throw.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.SmsConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels9 : (Scope, ParametersHolder) -> SmsConfirmationViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = SmsConfirmationViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
