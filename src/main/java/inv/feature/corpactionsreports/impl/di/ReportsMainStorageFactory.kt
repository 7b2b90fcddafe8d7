/*
 * Wraps a ReportStorage resolved from the Koin scope in a new ReportsStorageImpl on every invoke.
 */
package inv.feature.corpactionsreports.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.velnotro.reports.ReportsStorageImpl
import app.reports2.ReportStorage

@Suppress("UNCHECKED_CAST")
internal object ReportsMainStorageFactory : Function2<Scope, ParametersHolder, ReportsStorageImpl> {
    /**
     * Params are unused. The wrapped type is the same ReportStorage the repository factories
     * request.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsStorageImpl = ReportsStorageImpl(
        scope.get<ReportStorage>(),
    )
}
