/*
 * Koin factory that builds ReportPdfDownloadRepositoryImpl from the reports API, the dispatcher
 * provider and a File resolved from the scope, with no caller parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.corpactionsreports.impl.data.details.repository.ReportPdfDownloadRepositoryImpl
import java.io.File
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.api.DepositoryReportsApi

internal object ReportPdfDownloadRepositoryDefinition : Function2<Scope, ParametersHolder, ReportPdfDownloadRepositoryImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): ReportPdfDownloadRepositoryImpl {
        val api = scope.get<DepositoryReportsApi>()
        val dispatchers = scope.get<DispatcherProvider>()
        // The File is looked up by type alone, with no qualifier, so whichever File definition the
        // graph provides becomes the download folder.
        val downloadsDirectory = scope.get<File>()

        return ReportPdfDownloadRepositoryImpl(
            api,
            dispatchers,
            downloadsDirectory
        )
    }
}
