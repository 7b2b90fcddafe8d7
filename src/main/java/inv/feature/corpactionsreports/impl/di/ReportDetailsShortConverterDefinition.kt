/*
 * Koin factory that creates a ReportDetailsShortConverter from the scope's ReportTypeIconConverter
 * and reads no caller parameters, matching the compact and full converter definitions.
 */
package inv.feature.corpactionsreports.impl.di

import reportdetails.ReportDetailsShortConverter
import report.icons.ReportTypeIconConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDetailsShortConverterDefinition : Function2<Scope, ParametersHolder, ReportDetailsShortConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportDetailsShortConverter {
        return ReportDetailsShortConverter(
            scope.get<ReportTypeIconConverter>()
        )
    }
}
