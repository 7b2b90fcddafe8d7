/*
 * Builds PagedDataSourceImpl over the scope's ItemsSource. Several view models and the router
 * request the PagedDataSource interface, so this result must be bound to it.
 */
package inv.feature.corpactionsmeeting.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSourceImpl
import app.repo.ItemsSource

internal object PagedDataSourceImplDefinition : Function2<Scope, ParametersHolder, PagedDataSourceImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PagedDataSourceImpl {
        return PagedDataSourceImpl(scope.get<ItemsSource>())
    }
}
