/*
 * Builds the details screen router from Resources, the agreement slice factory, the paged data
 * source and the currency converter. The router is then passed first into the details view model.
 */
package inv.feature.corpactionsmeeting.impl.di

import velnotro.agreements.AgreementSliceFactory
import android.content.res.Resources
import app.velnotro.cells.CurrencyPriceConverter
import inv.feature.corpactionsmeeting.impl.presentation.details.router.MeetingDetailsScreenRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSource

internal object MeetingDetailsScreenRouterDefinition : Function2<Scope, ParametersHolder, MeetingDetailsScreenRouter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MeetingDetailsScreenRouter {
        // AgreementSliceFactory and PagedDataSource are requested as interfaces, while their
        // definitions here return Impl classes, so those classes must be bound to the interfaces.
        return MeetingDetailsScreenRouter(
            scope.get<Resources>(),
            scope.get<AgreementSliceFactory>(),
            scope.get<PagedDataSource>(),
            scope.get<CurrencyPriceConverter>(),
        )
    }
}
