/*
 * Supplies a factory for ReportTypeFilterInteractor built from two scope-resolved dependencies.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportTypeFilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are positional, so their order must match the constructor.
 */
internal val reportTypeFilterInteractorFactory: (Scope, ParametersHolder) -> ReportTypeFilterInteractor =
    { scope, _ -> ReportTypeFilterInteractor(scope.get(), scope.get()) }
