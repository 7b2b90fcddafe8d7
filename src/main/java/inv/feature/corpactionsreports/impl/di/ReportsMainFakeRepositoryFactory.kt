/*
 * Builds FakeReportsMainRepository over the ReportStorage the Koin scope resolves, and ignores any
 * parameters.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.data.main.repository.FakeReportsMainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reports2.ReportStorage

@Suppress("UNCHECKED_CAST")
internal object ReportsMainFakeRepositoryFactory : Function2<Scope, ParametersHolder, FakeReportsMainRepository> {
    /**
     * ReportsMainRepositoryImplFactory and ReportsMainStorageFactory request this same
     * ReportStorage type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FakeReportsMainRepository = FakeReportsMainRepository(
        scope.get<ReportStorage>(),
    )
}
