/*
 * Builds a ReportsHeaderConverter from Android Resources, BuybackFlags and a report type icon
 * converter, all resolved from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import android.content.res.Resources
import depository.BuybackFlags
import report.icons.ReportTypeIconConverter
import app.history.mapper.ReportsHeaderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainHeaderConverterFactory : Function2<Scope, ParametersHolder, ReportsHeaderConverter> {
    /**
     * ReportsMainViewModelFactory asks the scope for this converter type as its third argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsHeaderConverter = ReportsHeaderConverter(
        scope.get<Resources>(),
        scope.get<BuybackFlags>(),
        scope.get<ReportTypeIconConverter>(),
    )
}
