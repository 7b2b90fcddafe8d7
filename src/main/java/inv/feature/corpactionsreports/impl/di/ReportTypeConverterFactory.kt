/*
 * Returns a new ReportTypeConverter per call, without dependencies or parameters.
 * CreateReportRequestConverterFactory and ReportAnalyticsFactory both resolve this type from the
 * scope.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportTypeConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportTypeConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportTypeConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportTypeConverter {
        return ReportTypeConverter()
    }

    companion object {
        val instance = ReportTypeConverterFactory()
    }
}
