/*
 * Builds a ReportPeriodConverter around a DateParser resolved from the Koin scope; parameters are
 * unused.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportPeriodConverter
import app.time.DateParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainPeriodConverterFactory : Function2<Scope, ParametersHolder, ReportPeriodConverter> {
    /**
     * ReportsMainOrderConverterFactory requests this type as its first argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportPeriodConverter = ReportPeriodConverter(
        scope.get<DateParser>(),
    )
}
