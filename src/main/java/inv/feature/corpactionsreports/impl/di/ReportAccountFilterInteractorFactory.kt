/*
 * Supplies a factory for ReportAccountFilterInteractor, wiring its session repository and report
 * filters from the scope.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportAccountFilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored, so callers cannot pass arguments.
 */
internal val reportAccountFilterInteractorFactory: (Scope, ParametersHolder) -> ReportAccountFilterInteractor =
    { scope, _ -> ReportAccountFilterInteractor(sessionRepository = scope.get(), reportFilters = scope.get()) }
