/*
 * Builds a TypeFilterItem from the report type filter interactor, Android Resources and a
 * dispatcher provider, each resolved from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import android.content.res.Resources
import app.feed.actions.TypeFilterItem
import app.coroutines.DispatcherProvider
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportTypeFilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainTypeFilterFactory : Function2<Scope, ParametersHolder, TypeFilterItem> {
    /**
     * Arguments are resolved left to right in this order, and params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TypeFilterItem = TypeFilterItem(
        scope.get<ReportTypeFilterInteractor>(),
        scope.get<Resources>(),
        scope.get<DispatcherProvider>(),
    )
}
