/*
 * Koin factory that builds a CreateReportResponseConverter from the report type and report period
 * converters found in the caller's scope. It reads nothing from the parameter holder, so any
 * values a caller passes in are ignored.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportPeriodConverter
import velnotro.reports.convert.ReportTypeConverter
import velnotro.reports.request.CreateReportResponseConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateReportResponseConverterDefinition : Function2<Scope, ParametersHolder, CreateReportResponseConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateReportResponseConverter {
        val reportTypeConverter = scope.get<ReportTypeConverter>()
        val reportPeriodConverter = scope.get<ReportPeriodConverter>()
        return CreateReportResponseConverter(reportTypeConverter, reportPeriodConverter)
    }
}
