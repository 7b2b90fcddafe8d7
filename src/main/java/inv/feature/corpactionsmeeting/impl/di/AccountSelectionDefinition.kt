/*
 * Builds the account selection view model for Koin. Four collaborators are resolved from the scope
 * by type, and the meeting id comes from the call parameters.
 */
package inv.feature.corpactionsmeeting.impl.di

import velnotro.agreements.AgreementSliceFactory
import app.velnotro.cells.CurrencyPriceConverter
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSource
import velnotro.reports.mapping.ReportCountsMapper

internal object AccountSelectionDefinition : Function2<Scope, ParametersHolder, MelteNorAccountSelectionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorAccountSelectionViewModel {
        // The caller must supply an Int at parameter index 0. It becomes the last constructor
        // argument.
        val cmId = params.get<Int>(0)
        return MelteNorAccountSelectionViewModel(
            scope.get<PagedDataSource>(),
            scope.get<AgreementSliceFactory>(),
            scope.get<CurrencyPriceConverter>(),
            scope.get<ReportCountsMapper>(),
            cmId
        )
    }
}
