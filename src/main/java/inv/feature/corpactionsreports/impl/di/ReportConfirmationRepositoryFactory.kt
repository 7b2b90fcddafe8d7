/*
 * Assembles a ReportConfirmationRepositoryImpl from five dependencies in the scope: the report
 * storage, the dispatcher provider, the depository reports API, and the request and response
 * converters. The parameters are ignored. The return type is the concrete class, which
 * ReportConfirmationSourceFactory requests by that exact type.
 */
package inv.feature.corpactionsreports.impl.di

import app.coroutines.DispatcherProvider
import app.reports2.ReportStorage
import velnotro.reports.request.CreateReportRequestConverter
import velnotro.reports.request.CreateReportResponseConverter
import inv.feature.corpactionsreports.impl.data.confirmation.repository.ReportConfirmationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.api.DepositoryReportsApi

private class ReportConfirmationRepositoryFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportConfirmationRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportConfirmationRepositoryImpl {
        // Named and positional arguments are mixed here, so each named argument must stay in its
        // own constructor position. Otherwise the positional arguments that follow it no longer
        // compile.
        return ReportConfirmationRepositoryImpl(
            p1.get<ReportStorage>(),
            dispatchers = p1.get<DispatcherProvider>(),
            p1.get<DepositoryReportsApi>(),
            requestConverter = p1.get<CreateReportRequestConverter>(),
            responseConverter = p1.get<CreateReportResponseConverter>(),
        )
    }

    companion object {
        val instance = ReportConfirmationRepositoryFactory()
    }
}
