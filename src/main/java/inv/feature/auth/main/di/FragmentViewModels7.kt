package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.NewFingerprintViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds NewFingerprintViewModel from eight scope dependencies, each resolved by its constructor
 * parameter type
 */
internal object FragmentViewModels7 : (Scope, a_2) -> NewFingerprintViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = NewFingerprintViewModel(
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
