package inv.feature.corpactionsreports.impl.di

import app.history.mapper.ReportTypeIconMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * This needs nothing from the scope. Each call builds a new mapper.
 */
internal val reportTypeIconMapperFactory: (Scope, a_2) -> ReportTypeIconMapper =
    { _, _ -> ReportTypeIconMapper() }
