package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.ProxyLoginViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds ProxyLoginViewModel from three scope dependencies resolved by parameter type
 */
internal object FragmentViewModels3 : (Scope, a_2) -> ProxyLoginViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = ProxyLoginViewModel(scope.get(), scope.get(), scope.get())
}
