/*
 * Creates a ForgotPinViewModel from three dependencies inferred from its constructor parameter
 * types; the injection parameters are not read.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels5 : (Scope, ParametersHolder) -> ForgotPinViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ForgotPinViewModel(scope.get(), scope.get(), scope.get())
}
