/*
 * Supplies Koin with an AccountFilterItem wired to the report account filter interactor and a
 * dispatcher provider, both fetched from the scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.coroutines.DispatcherProvider
import app.feed.actions.AccountFilterItem
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportAccountFilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportsMainAccountFilterFactory : Function2<Scope, ParametersHolder, AccountFilterItem> {
    /**
     * Each invoke builds a new item, and params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountFilterItem = AccountFilterItem(
        scope.get<ReportAccountFilterInteractor>(),
        scope.get<DispatcherProvider>(),
    )
}
