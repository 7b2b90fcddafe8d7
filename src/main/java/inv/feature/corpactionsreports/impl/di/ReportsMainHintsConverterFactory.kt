/*
 * Creates a ReportHintsCellConverter whose only dependency is Android Resources, taken from the
 * Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import android.content.res.Resources
import app.history.mapper.ReportHintsCellConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainHintsConverterFactory : Function2<Scope, ParametersHolder, ReportHintsCellConverter> {
    /**
     * ReportsMainViewModelFactory asks the scope for this converter type, and params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportHintsCellConverter = ReportHintsCellConverter(
        scope.get<Resources>(),
    )
}
