/*
 * Defines a read-only lambda factory that builds PortfolioItemContentViewModel from four scope
 * dependencies; unlike the var factories, it cannot be reassigned.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PortfolioItemContentViewModelFactory = { scope: Scope, _: ParametersHolder ->
    PortfolioItemContentViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        compositeRepository = scope.get()
    )
}
