/*
 * Supplies a factory for ReportHistoryFilterInteractorImpl whose three dependencies all come from
 * the given scope.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportHistoryFilterInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only reportFilters is named; the first and third arguments are positional and resolved by their
 * parameter types.
 */
internal val reportHistoryFilterInteractorFactory: (Scope, ParametersHolder) -> ReportHistoryFilterInteractorImpl =
    { scope, _ ->
        ReportHistoryFilterInteractorImpl(
            scope.get(),
            reportFilters = scope.get(),
            scope.get()
        )
    }
