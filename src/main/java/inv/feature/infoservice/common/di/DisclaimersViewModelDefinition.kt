/*
 * Koin definition that builds DisclaimersViewModel from a repository and two further positional
 * dependencies, each taken from the scope by type, while lookup parameters go unused.
 */
package inv.feature.infoservice.common.di

import inv.feature.infoservice.common.presentation.viewmodel.DisclaimersViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimersViewModelDefinition: Function2<Scope, ParametersHolder, DisclaimersViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimersViewModel = DisclaimersViewModel(
        repository = scope.get(),
        scope.get(),
        scope.get()
        )
}
