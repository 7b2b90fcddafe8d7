/*
 * Creates a ReportsViewModel from SessionRepository, SessionHolder and ReportFiltersMapper, each
 * resolved from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.feed.actions.ReportsViewModel
import app.history.mapper.ReportFiltersMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session3.SessionHolder
import app.session3.SessionRepository

@Suppress("UNCHECKED_CAST")
internal object ReportsFeedViewModelFactory : Function2<Scope, ParametersHolder, ReportsViewModel> {
    /**
     * Dependencies are resolved in argument order, and params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsViewModel = ReportsViewModel(
        scope.get<SessionRepository>(),
        scope.get<SessionHolder>(),
        scope.get<ReportFiltersMapper>(),
    )
}
