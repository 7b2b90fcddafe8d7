package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Each call builds a new view model from ten unqualified scope lookups. The second argument is
 * unused, and a missing definition throws here on creation.
 */
internal fun paymentsViewModel(): (Scope, a_2) -> PaymentsSectionViewModel =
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
