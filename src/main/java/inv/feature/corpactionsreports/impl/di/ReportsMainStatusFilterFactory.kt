/*
 * Builds a StatusFilterItem from the report status filter interactor, Android Resources and a
 * dispatcher provider, all taken from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import android.content.res.Resources
import app.coroutines.DispatcherProvider
import app.feed.actions.StatusFilterItem
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportStatusFilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainStatusFilterFactory : Function2<Scope, ParametersHolder, StatusFilterItem> {
    /**
     * It has the same argument shape as ReportsMainTypeFilterFactory, which differs only in its
     * interactor and item types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StatusFilterItem = StatusFilterItem(
        scope.get<ReportStatusFilterInteractor>(),
        scope.get<Resources>(),
        scope.get<DispatcherProvider>(),
    )
}
