/*
 * Loads report history from the depository API and caches it in ReportStorage, while hints are
 * read from and removed in local storage only. loadItems hands LoadingUtil lambdas for the remote
 * fetch, the cache read and the cache write, so fetchReportsHistory runs only on the remote path.
 */
package inv.feature.corpactionsreports.impl.data.main.repository

import app.reports.model.ReportHint
import app.reports.model.ReportHistoryItem
import app.reports2.ReportStorage
import velnotro.mapping.DepoOrderConverter
import inv.feature.velnotro.api.data.utils.LoadingUtil
import inv.feature.corpactionsreports.impl.data.common.exceptions.ReportFetchDataException
import inv.feature.corpactionsreports.impl.data.common.models.requests.ReportInfoRequest
import inv.feature.corpactionsreports.impl.data.common.models.requests.ReportInfoRq
import inv.network.apollo.ApolloParam
import reports.ReportItemSource
import reports.api.DepositoryReportsApi

internal class ReportsMainRepositoryImpl(
    private val apiService: DepositoryReportsApi,
    private val localStorage: ReportStorage,
    private val reportMapper:  DepoOrderConverter
): ReportItemSource{

    /**
     * Builds a request with a new rqUid and rsTm from ApolloParam, calls the API, and maps the
     * orders through DepoOrderConverter.
     */
    private suspend fun fetchReportsHistory(): List<ReportHistoryItem> {
        val request = ReportInfoRequest(ReportInfoRq(ApolloParam.rqUid(), ApolloParam.rsTm()))

        val response =  apiService.getReportHistory(
            request = request
        )
        // A null depoOrders or any nonzero statusCode fails the whole fetch. For example,
        // statusCode 5 throws with the message "5" followed by statusDesc, so nothing reaches the
        // cache.
        val usInfo = if (response.depoOrders == null || response.statusCode != 0) {
            throw ReportFetchDataException("${response.statusCode} ${response.statusDesc}")
        } else {
            response.depoOrders
        }

        return reportMapper.convert(usInfo)
    }

    override fun getItems(): List<ReportHint> {
        return localStorage.depoHints
    }

    // Uses the cached history unless a refresh is requested; fetched data is stored locally
    override suspend fun loadItems(refresh: Boolean): List<ReportHistoryItem> {
        return LoadingUtil.loadDataCommon(
            refresh, fromRemote = {
                fetchReportsHistory()
            }, fromCache = {
                localStorage.history
            }, updateCache = {
                localStorage.history = it
            }
        )
    }
    /**
     * Same removal rule as getItems' backing list: the stored hints are replaced by that list
     * minus the given hint.
     */
    override fun addItem(hint: ReportHint) {
        localStorage.depoHints = localStorage.depoHints - hint
    }

}
