/*
 * Koin factory for the app.velnotro ReportDetailsConverter, which combines the type, period and
 * status converters resolved from the scope. SelveRioRepositoryDefinition consumes this converter.
 */
package inv.feature.corpactionsreports.impl.di

import app.velnotro.reports2.ReportDetailsConverter
import velnotro.reports.convert.ReportPeriodConverter
import velnotro.reports.convert.ReportStatusConverter
import velnotro.reports.convert.ReportTypeConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDetailsConverterDefinition : Function2<Scope, ParametersHolder, ReportDetailsConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportDetailsConverter {
        val typeConverter = scope.get<ReportTypeConverter>()
        val periodConverter = scope.get<ReportPeriodConverter>()
        val statusConverter = scope.get<ReportStatusConverter>()

        // The constructor takes period, status and then type, which is not the order the locals
        // above are looked up in. Keep this argument order if the signature changes.
        return ReportDetailsConverter(
            periodConverter,
            statusConverter,
            typeConverter
        )
    }
}
