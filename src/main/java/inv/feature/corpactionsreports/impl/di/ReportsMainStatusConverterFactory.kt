/*
 * Creates a ReportStatusConverter with no dependencies; scope and params are never read.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportStatusConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainStatusConverterFactory : Function2<Scope, ParametersHolder, ReportStatusConverter> {
    /**
     * ReportsMainOrderConverterFactory asks the scope for this type as its second argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportStatusConverter = ReportStatusConverter()
}
