/*
 * Holds a reassignable factory for PortfolioItemHeaderViewModel that fills its ten constructor
 * arguments with Koin lookups and disregards the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemHeaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A failing lookup throws out of the lambda, so no view model is created.
 */
internal var PortfolioItemHeaderViewModelFactory: Function2<Scope, ParametersHolder, PortfolioItemHeaderViewModel> =
    { scope, _ ->
        PortfolioItemHeaderViewModel(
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
        )
    }
