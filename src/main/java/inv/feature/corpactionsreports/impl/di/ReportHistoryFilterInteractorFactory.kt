package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportHistoryFilterInteractorImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * The second argument is ignored. All three dependencies are resolved from the Koin scope by type.
 */
internal val reportHistoryFilterInteractorFactory: (Scope, a_2) -> ReportHistoryFilterInteractorImpl =
    { scope, _ ->
        ReportHistoryFilterInteractorImpl(
            scope.get(),
            reportFilters = scope.get(),
            scope.get()
        )
    }
