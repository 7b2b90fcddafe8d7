/*
 * Builds a ReportResultViewModel for Koin from a content source, report events and a cells data
 * source. Which data source it gets depends on the ReportType passed as the first parameter.
 */
package inv.feature.corpactionsreports.impl.di

import app.meltenor.cells.MelteNorCellsBase
import cms.data.source.ContentSource
import app.text6.ReportEvents
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.result.ReportResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CommonUtils2

@Suppress("UNCHECKED_CAST")
internal object ReportResultViewModelFactory : Function2<Scope, ParametersHolder, ReportResultViewModel> {
    /**
     * Parameter index 0 must hold a ReportType. Because of that, one scope can hand out different
     * cells data sources for different report types. Arguments resolve left to right.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportResultViewModel = ReportResultViewModel(
        scope.get<ContentSource>(),
        // the cells implementation is resolved by a qualifier built from the report type
        dataSource = scope.get<MelteNorCellsBase>(CommonUtils2.reportTypeKey(params.elementAt<ReportType>(0, ReportType::class))),
        scope.get<ReportEvents>(),
    )
}
