/*
 * Builds ReportCreationViewModel from the ReportType that the caller passes in. That type selects
 * the MelteNorReportCells definition through reportTypeKey and is also handed to the view model as
 * reportType. The repository and the events come unqualified from the scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.reports.ReportsRepository
import app.reports.cells.MelteNorReportCells
import app.text6.ReportEvents
import unnamed.CommonUtils2
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportCreationViewModelFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportCreationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportCreationViewModel {
        // Parameter 0 must hold a ReportType, or resolution fails before the view model is built.
        val type = p2.elementAt<ReportType>(0, ReportType::class)
        // Named and positional arguments are mixed, so repository must stay first for the
        // positional arguments after it to compile.
        return ReportCreationViewModel(
            repository = p1.get<ReportsRepository>(),
            p1.get<MelteNorReportCells>(CommonUtils2.reportTypeKey(type)),
            p1.get<ReportEvents>(),
            reportType = type,
        )
    }

    companion object {
        val instance = ReportCreationViewModelFactory()
    }
}
