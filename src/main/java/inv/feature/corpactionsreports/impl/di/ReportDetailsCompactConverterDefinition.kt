package inv.feature.corpactionsreports.impl.di

import reportdetails.ReportDetailsCompactConverter
import report.icons.ReportTypeIconConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that creates a ReportDetailsCompactConverter whose only dependency is the
 * ReportTypeIconConverter from the scope. The full and short converter definitions are built the
 * same way.
 */
internal object ReportDetailsCompactConverterDefinition : Function2<Scope, ParametersHolder, ReportDetailsCompactConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportDetailsCompactConverter {
        return ReportDetailsCompactConverter(
            scope.get<ReportTypeIconConverter>()
        )
    }
}
