/*
 * Creates ReportsMainRepositoryImpl from the depository reports API, the report storage and the
 * order converter, each fetched from the Koin scope.
 */
package inv.feature.corpactionsreports.impl.di

import reports.api.DepositoryReportsApi
import inv.feature.corpactionsreports.impl.data.main.repository.ReportsMainRepositoryImpl
import velnotro.mapping.DepoOrderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reports2.ReportStorage

@Suppress("UNCHECKED_CAST")
internal object ReportsMainRepositoryImplFactory :
    Function2<Scope, ParametersHolder, ReportsMainRepositoryImpl> {
    /**
     * The shown factory for DepoOrderConverter itself needs period, status and type converters.
     * Resolving this repository therefore pulls that whole chain from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReportsMainRepositoryImpl = ReportsMainRepositoryImpl(
        scope.get<DepositoryReportsApi>(),
        scope.get<ReportStorage>(),
        scope.get<DepoOrderConverter>(),
    )
}
