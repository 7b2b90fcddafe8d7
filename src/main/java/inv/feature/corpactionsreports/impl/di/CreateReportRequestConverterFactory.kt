/*
 * Creates a CreateReportRequestConverter from a JwtSigner and a ReportTypeConverter resolved from
 * the scope, as a Koin definition function that ignores the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.auth3.JwtSigner
import velnotro.reports.convert.ReportTypeConverter
import velnotro.reports.request.CreateReportRequestConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class CreateReportRequestConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, CreateReportRequestConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateReportRequestConverter {
        // The arguments are positional, so their order must match the constructor.
        // ReportAnalyticsFactory resolves the same ReportTypeConverter type.
        return CreateReportRequestConverter(
            p1.get<JwtSigner>(),
            p1.get<ReportTypeConverter>(),
        )
    }

    companion object {
        val instance = CreateReportRequestConverterFactory()
    }
}
