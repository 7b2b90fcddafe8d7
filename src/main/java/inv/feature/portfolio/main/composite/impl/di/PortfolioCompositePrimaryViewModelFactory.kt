/*
 * Keeps a reassignable factory that builds PortfolioCompositePrimaryViewModel by resolving all
 * twenty constructor arguments from the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every argument is positional, so each get takes its type from the parameter at that position,
 * and two parameters of one type receive whatever the scope returns for that type.
 */
internal var PortfolioCompositePrimaryViewModelFactory: (Scope, ParametersHolder) -> PortfolioCompositePrimaryViewModel =
    { scope, _ ->
        PortfolioCompositePrimaryViewModel(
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
            scope.get(),
            scope.get(),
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
