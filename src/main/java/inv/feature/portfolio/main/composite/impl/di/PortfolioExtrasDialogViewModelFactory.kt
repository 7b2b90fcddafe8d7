/*
 * Produces a PortfolioExtrasDialogViewModel for Koin from three dependencies resolved from the
 * scope, one of them the compositeResponseProvider.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.viewModel.PortfolioExtrasDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioExtrasDialogViewModelFactory : (Scope, ParametersHolder) -> PortfolioExtrasDialogViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioExtrasDialogViewModel {
        // compositeResponseProvider is named but stays first, as Kotlin needs for the positional
        // arguments that follow it.
        return PortfolioExtrasDialogViewModel(
            compositeResponseProvider = scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
