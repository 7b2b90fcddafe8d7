/*
 * Assembles a PortfolioAssetsViewModel from nine dependencies resolved through Koin, and ignores
 * any parameters passed by the caller.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioAssetsViewModelFactory : (Scope, ParametersHolder) -> PortfolioAssetsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioAssetsViewModel {
        // The named arguments sit at their declared positions, which Kotlin requires because
        // positional arguments follow them, so moving those constructor parameters breaks this
        // call.
        return PortfolioAssetsViewModel(
            dispatchers = scope.get(),
            item = scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            accountNameFormatter = scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
