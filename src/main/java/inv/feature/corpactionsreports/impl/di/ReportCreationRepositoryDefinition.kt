/*
 * Koin factory that assembles ReportCreationRepositoryImpl from the depository reports API, the
 * report storage and three converters. All of them are resolved from the scope, and no caller
 * parameters are used.
 */
package inv.feature.corpactionsreports.impl.di

import velnotro.reports.convert.ReportContractsConverter
import velnotro.reports.convert.ReportCostsConverter
import velnotro.reports.convert.ReportTypeConverter
import inv.feature.corpactionsreports.impl.data.creation.repository.ReportCreationRepositoryImpl
import app.reports2.ReportStorage
import reports.api.DepositoryReportsApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportCreationRepositoryDefinition : Function2<Scope, ParametersHolder, ReportCreationRepositoryImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): ReportCreationRepositoryImpl {
        val api = scope.get<DepositoryReportsApi>()
        // FakeReportCreationRepositoryDefinition asks the scope for this same ReportStorage type,
        // so the real and fake creation repositories are wired to the same kind of storage.
        val storage = scope.get<ReportStorage>()
        val reportContractsConverter = scope.get<ReportContractsConverter>()
        val reportTypeConverter = scope.get<ReportTypeConverter>()
        val reportCostsConverter = scope.get<ReportCostsConverter>()

        return ReportCreationRepositoryImpl(
            api,
            storage,
            reportContractsConverter,
            reportTypeConverter,
            reportCostsConverter
        )
    }
}
