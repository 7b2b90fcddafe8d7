/*
 * Holds a reassignable factory that builds an OperationViewModel from three dependencies resolved
 * from the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.viewmodel.OperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it is a var, code in this module can replace the lambda before Koin invokes it.
 */
internal var OperationViewModelFactory: Function2<Scope, ParametersHolder, OperationViewModel> =
    { scope, _ ->
        OperationViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
