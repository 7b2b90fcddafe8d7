/*
 * Builds a ReportsRepositoryDelegate that receives both ReportsMainRepositoryImpl and
 * FakeReportsMainRepository, together with BuybackFlags, all resolved from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import depository.BuybackFlags
import inv.feature.corpactionsreports.impl.data.main.repository.FakeReportsMainRepository
import inv.feature.corpactionsreports.impl.data.main.repository.ReportsMainRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reports.data.ReportsRepositoryDelegate

@Suppress("UNCHECKED_CAST")
internal object ReportsMainRepositoryDelegateFactory : Function2<Scope, ParametersHolder, ReportsRepositoryDelegate> {
    /**
     * Both repositories are resolved eagerly, before the delegate exists, so the scope must be
     * able to supply each of them along with all of its own dependencies.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ReportsRepositoryDelegate = ReportsRepositoryDelegate(
        scope.get<ReportsMainRepositoryImpl>(),
        scope.get<FakeReportsMainRepository>(),
        scope.get<BuybackFlags>(),
    )
}
