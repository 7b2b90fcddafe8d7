package inv.feature.corpactionsreports.impl.di

import app.history.mapper.HistoryViewStateMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Each positional scope.get() resolves by that parameter's declared type.
 */
internal val historyViewStateMapperFactory: (Scope, a_2) -> HistoryViewStateMapper =
    { scope, _ -> HistoryViewStateMapper(scope.get(), scope.get(), scope.get()) }
