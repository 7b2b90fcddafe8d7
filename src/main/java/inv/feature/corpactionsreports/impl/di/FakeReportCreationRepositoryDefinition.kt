/*
 * Koin factory that builds FakeReportCreationRepository around the ReportStorage resolved from the
 * scope. ReportCreationFacadeDefinition pulls this fake in alongside the real repository.
 */
package inv.feature.corpactionsreports.impl.di

import app.reports2.ReportStorage
import inv.feature.corpactionsreports.impl.data.creation.repository.FakeReportCreationRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FakeReportCreationRepositoryDefinition : Function2<Scope, ParametersHolder, FakeReportCreationRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): FakeReportCreationRepository {
        // Storage is the only dependency, and no caller parameters are read.
        val storage = scope.get<ReportStorage>()
        return FakeReportCreationRepository(
            storage
        )
    }
}
