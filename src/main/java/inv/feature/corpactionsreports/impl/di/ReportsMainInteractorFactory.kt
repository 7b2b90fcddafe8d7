/*
 * Wires ReportsMainInteractorImpl to a report item source and the session repository, both
 * resolved from the Koin scope on each invoke.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.domain.main.interactors.ReportsMainInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.ReportItemSource
import app.session3.SessionRepository

@Suppress("UNCHECKED_CAST")
internal object ReportsMainInteractorFactory : Function2<Scope, ParametersHolder, ReportsMainInteractorImpl> {
    /**
     * The main and feed view model factories request the same SessionRepository type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsMainInteractorImpl = ReportsMainInteractorImpl(
        scope.get<ReportItemSource>(),
        scope.get<SessionRepository>(),
    )
}
