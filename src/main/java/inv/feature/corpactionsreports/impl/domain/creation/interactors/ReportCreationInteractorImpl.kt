/*
 * Forwards report submissions to the repository and, when loading, merges brokerage contracts with
 * report costs into per-account creation data on the IO dispatcher.
 */
package inv.feature.corpactionsreports.impl.domain.creation.interactors

import app.coroutines.DispatcherProvider
import app.reports.ReportsRepository
import meltenor.reports.MelteNorReportsRepository
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import report.ReportCreationData
import report.ReportCreationSummary
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ReportCreationInteractorImpl(private val repository: MelteNorReportsRepository,
                                            private val dispatchers: DispatcherProvider) : ReportsRepository {

    //region *** General functions ***
    override fun submit(summary: ReportCreationSummary) {
        repository.requestReport(summary)
    }

    override suspend fun loadReport(type: ReportType): ReportCreationData = withContext(dispatchers.getIoDispatcher()) {
        // Started before the cost request, so both loads run concurrently; the result is awaited
        // only after costs return.
        val contractsAsync = async { repository.loadBrokerageContracts(false) }
        val reportCosts = repository.loadReport(type)
        val contracts = contractsAsync.await()
        val accounts = contracts.accounts
            .map { details ->
                val balanceCheck = reportCosts.balanceCheckResults.find { it.accountNumber == details.contractNum }
                // No matching check, or a null flag, counts as not enough money.
                val hasMoney = balanceCheck?.isMoneyEnough == true
                DepoAcc(details, hasMoney)
            }

        // Pairs the marked accounts with the report cost from the same cost response.
        ReportCreationData(accounts, reportCosts.cost)
    }
    //endregion
}
