/*
 * Builds a StoriesSectionViewModel from six dependencies resolved through Koin, naming three of
 * them, and ignores the call parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoriesSectionViewModelFactory : (Scope, ParametersHolder) -> StoriesSectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesSectionViewModel {
        // The named arguments must stay at their declared positions because positional arguments
        // follow them.
        return StoriesSectionViewModel(
            scope.get(),
            scope.get(),
            bpiConfigSource = scope.get(),
            scope.get(),
            eventSink = scope.get(),
            sessionController = scope.get(),
        )
    }
}
