/*
 * Supplies a factory that builds a new ReportTypeIconMapper each call, ignoring both scope and
 * parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.history.mapper.ReportTypeIconMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val reportTypeIconMapperFactory: (Scope, ParametersHolder) -> ReportTypeIconMapper =
    { _, _ -> ReportTypeIconMapper() }
