package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportStatusFilterInteractor
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * The second argument is unused. Both dependencies are resolved from the scope by type.
 */
internal val reportStatusFilterInteractorFactory: (Scope, a_2) -> ReportStatusFilterInteractor =
    { scope, _ -> ReportStatusFilterInteractor(sessionRepository = scope.get(), reportFilters = scope.get()) }
