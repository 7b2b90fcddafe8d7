/*
 * Builds LanveZoInteractorImpl from the paged data source and a DataFetcher. DataFetcher is a
 * different type from the app.fetch Fetcher, so each needs its own registration.
 */
package inv.feature.corpactionsmeeting.impl.di

import data.fetch.DataFetcher
import inv.feature.corpactionsmeeting.impl.domain.history.interactor.LanveZoInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSource

internal object OrderInteractorDefinition : Function2<Scope, ParametersHolder, LanveZoInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): LanveZoInteractorImpl {
        return LanveZoInteractorImpl(scope.get<PagedDataSource>(), scope.get<DataFetcher>())
    }
}
