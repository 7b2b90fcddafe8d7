/*
 * Creates a LoginViewModel from eleven scope lookups and two Strings supplied by the caller at
 * injection time.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels1 : (Scope, ParametersHolder) -> LoginViewModel {
    /**
     * The injection parameters at index 0 and index 1 become the twelfth and thirteenth
     * constructor arguments, in that order; if fewer than two are supplied, or either is not a
     * String, creation throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            parametersHolder.elementAt(0, String::class) as String,
            parametersHolder.elementAt(1, String::class) as String
        )
}
