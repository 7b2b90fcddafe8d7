/*
 * Assembles ReportsMainViewModel from seven scope dependencies: purchases, session, the header and
 * hints converters, a view state mapper, report events and a dispatcher provider.
 */
package inv.feature.corpactionsreports.impl.di

import app.coroutines.DispatcherProvider
import app.text6.ReportEvents
import inv.feature.corpactionsreports.impl.presentation.main.ReportsMainViewModel
import app.history.mapper.HistoryViewStateMapper
import app.history.mapper.ReportHintsCellConverter
import app.history.mapper.ReportsHeaderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchases.PurchaseRepository
import app.session3.SessionRepository

@Suppress("UNCHECKED_CAST")
internal object ReportsMainViewModelFactory : Function2<Scope, ParametersHolder, ReportsMainViewModel> {
    /**
     * Factories in this package produce the header and hints converter types. ReportEvents is also
     * injected into ReportResultViewModel, and params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsMainViewModel = ReportsMainViewModel(
        scope.get<PurchaseRepository>(),
        scope.get<SessionRepository>(),
        scope.get<ReportsHeaderConverter>(),
        scope.get<HistoryViewStateMapper>(),
        scope.get<ReportHintsCellConverter>(),
        scope.get<ReportEvents>(),
        scope.get<DispatcherProvider>(),
    )
}
