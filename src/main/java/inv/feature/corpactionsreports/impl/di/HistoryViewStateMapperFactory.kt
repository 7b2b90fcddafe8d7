/*
 * Supplies a factory that builds a HistoryViewStateMapper from three dependencies resolved by type
 * from the given scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.history.mapper.HistoryViewStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val historyViewStateMapperFactory: (Scope, ParametersHolder) -> HistoryViewStateMapper =
    { scope, _ -> HistoryViewStateMapper(scope.get(), scope.get(), scope.get()) }
