/*
 * Koin factory that builds ReportCreationFacade from the real ReportCreationRepositoryImpl, the
 * FakeReportCreationRepository and BuybackFlags, all taken from the scope. Both repositories are
 * resolved on every call.
 */
package inv.feature.corpactionsreports.impl.di

import depository.BuybackFlags
import inv.feature.corpactionsreports.impl.data.creation.repository.FakeReportCreationRepository
import inv.feature.corpactionsreports.impl.data.creation.repository.ReportCreationRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.creation.facade.ReportCreationFacade

internal object ReportCreationFacadeDefinition : Function2<Scope, ParametersHolder, ReportCreationFacade> {

    override fun invoke(scope: Scope, params: ParametersHolder): ReportCreationFacade {
        // Both repositories are looked up by their concrete types. The graph therefore needs
        // definitions for ReportCreationRepositoryImpl and FakeReportCreationRepository
        // themselves, not only for an interface they implement.
        val repository = scope.get<ReportCreationRepositoryImpl>()
        val fakeRepository = scope.get<FakeReportCreationRepository>()
        val buybackFlags = scope.get<BuybackFlags>()

        return ReportCreationFacade(
            repository,
            fakeRepository,
            buybackFlags
        )
    }
}
