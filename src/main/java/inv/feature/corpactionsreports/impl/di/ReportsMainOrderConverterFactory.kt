/*
 * Assembles a DepoOrderConverter from three report converters, for period, status and type, each
 * resolved from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportPeriodConverter
import velnotro.reports.convert.ReportStatusConverter
import velnotro.reports.convert.ReportTypeConverter
import velnotro.mapping.DepoOrderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainOrderConverterFactory : Function2<Scope, ParametersHolder, DepoOrderConverter> {
    /**
     * The period and status converter types are built by factories in this package.
     * ReportsMainRepositoryImplFactory requests the resulting type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DepoOrderConverter = DepoOrderConverter(
        scope.get<ReportPeriodConverter>(),
        scope.get<ReportStatusConverter>(),
        scope.get<ReportTypeConverter>(),
    )
}
