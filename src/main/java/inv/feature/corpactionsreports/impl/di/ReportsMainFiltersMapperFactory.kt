/*
 * Creates a ReportFiltersMapper with no dependencies; scope and params are unused.
 */
package inv.feature.corpactionsreports.impl.di

import app.history.mapper.ReportFiltersMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainFiltersMapperFactory : Function2<Scope, ParametersHolder, ReportFiltersMapper> {
    /**
     * ReportsFeedViewModelFactory asks the scope for this same type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportFiltersMapper = ReportFiltersMapper()
}
