/*
 * Creates a NewFingerprintViewModel from eight dependencies resolved in the given scope; each bare
 * get takes its type from the constructor parameter at that position.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.NewFingerprintViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels7 : (Scope, ParametersHolder) -> NewFingerprintViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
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
