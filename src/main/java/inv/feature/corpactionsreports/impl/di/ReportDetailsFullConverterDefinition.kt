/*
 * Koin factory for the reportdetails ReportDetailsConverter, imported under the alias
 * ReportDetailsFullConverter to keep it apart from the app.velnotro class with the same simple
 * name. It needs only ReportTypeIconConverter.
 */
package inv.feature.corpactionsreports.impl.di

import reportdetails.ReportDetailsConverter as ReportDetailsFullConverter
import report.icons.ReportTypeIconConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDetailsFullConverterDefinition : Function2<Scope, ParametersHolder, ReportDetailsFullConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportDetailsFullConverter {
        return ReportDetailsFullConverter(
            scope.get<ReportTypeIconConverter>()
        )
    }
}
