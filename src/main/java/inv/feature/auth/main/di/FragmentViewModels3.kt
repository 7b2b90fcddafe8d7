/*
 * Creates a ProxyLoginViewModel from three scope lookups, each typed by its constructor parameter,
 * and does not read the injection parameters.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.ProxyLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels3 : (Scope, ParametersHolder) -> ProxyLoginViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ProxyLoginViewModel(scope.get(), scope.get(), scope.get())
}
