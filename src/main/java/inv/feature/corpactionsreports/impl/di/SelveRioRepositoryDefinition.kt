/*
 * Koin factory for SelveRioRepositoryImpl that pulls the dispatcher provider, the reports API and
 * the app.velnotro ReportDetailsConverter from the scope.
 */
package inv.feature.corpactionsreports.impl.di

import app.coroutines.DispatcherProvider
import app.velnotro.reports2.ReportDetailsConverter
import inv.feature.corpactionsreports.impl.data.details.repository.SelveRioRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.api.DepositoryReportsApi

internal object SelveRioRepositoryDefinition : Function2<Scope, ParametersHolder, SelveRioRepositoryImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): SelveRioRepositoryImpl {
        val dispatchers = scope.get<DispatcherProvider>()
        val api = scope.get<DepositoryReportsApi>()
        // This is the type that ReportDetailsConverterDefinition provides, not the reportdetails
        // class aliased elsewhere as ReportDetailsFullConverter.
        val converter = scope.get<ReportDetailsConverter>()

        return SelveRioRepositoryImpl(
            dispatchers,
            api,
            converter
        )
    }
}
