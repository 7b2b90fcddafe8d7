/*
 * Provides a Koin factory lambda that builds PaymentsSectionViewModel only from definitions
 * already in the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All ten arguments are resolved by inferred type, and only labelProvider is named. The parameters
 * holder is ignored, so callers cannot pass values in.
 */
internal fun paymentsViewModel(): (Scope, ParametersHolder) -> PaymentsSectionViewModel =
    { scope, _ ->
        PaymentsSectionViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            labelProvider = scope.get(),
            scope.get(),
            scope.get()
        )
    }
