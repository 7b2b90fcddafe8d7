/*
 * Network-backed MelteNorReportsRepository that builds requests stamped with an ApolloParam
 * request id and time and sends them through DepositoryReportsApi. It checks the status code and
 * required fields, then maps the response to domain models with the injected converters. Report
 * summaries go only to ReportStorage. Contract loading hands the choice between cache and remote
 * to LoadingUtil, with the same storage as the cache.
 */
package inv.feature.corpactionsreports.impl.data.creation.repository

import app.reports2.ReportStorage
import meltenor.reports.MelteNorReportsRepository
import velnotro.reports.convert.ReportContractsConverter
import velnotro.reports.convert.ReportCostsConverter
import velnotro.reports.convert.ReportTypeConverter
import inv.feature.velnotro.api.data.utils.LoadingUtil
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.data.common.exceptions.ReportFetchDataException
import inv.feature.corpactionsreports.impl.data.common.models.requests.ReportInfoRequest
import inv.feature.corpactionsreports.impl.data.common.models.requests.ReportInfoRq
import inv.feature.corpactionsreports.impl.data.creation.models.request.ReportCostsRequest
import inv.feature.corpactionsreports.impl.data.creation.models.request.ReportCostsRq
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.network.apollo.ApolloParam
import report.ReportCosts
import report.ReportCreationSummary
import reports.api.DepositoryReportsApi

internal class ReportCreationRepositoryImpl(
    private val api: DepositoryReportsApi,
    private val cache: ReportStorage,
    private val contractsMapper: ReportContractsConverter,
    private val typeMapper: ReportTypeConverter,
    private val priceMapper: ReportCostsConverter,
) : MelteNorReportsRepository {

    /**
     * Nothing is sent to the API here; the summary is only kept in ReportStorage for later
     * readers.
     */
    override fun requestReport(data: ReportCreationSummary) {
        cache.setCreationSummary(data)
    }

    /**
     * Each call hits the API with the type mapped by typeMapper, and report costs are not cached.
     */
    override suspend fun loadReport(type: ReportType): ReportCosts {
        val request = ReportCostsRequest(
            ReportCostsRq(
                rqUid = ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
                reportType = typeMapper.convert(type),
            )
        )
        val response: ReportCostsResponse = api.getReportCosts(request)

        // Any one of three conditions fails the call: a missing price, missing balance results, or
        // a non-zero status. For example, status 0 with a null reportPrice throws with a message
        // starting "0 ".
        if (response.reportPrice == null || response.balanceCheckResults == null
            || response.statusCode != 0
        ) {
            throw ReportFetchDataException("${response.statusCode} ${response.statusDesc}")
        }

        // The converter receives the price first and the balance check results second.
        return priceMapper.convert(response.reportPrice to response.balanceCheckResults)
    }

    /**
     * How forceUpdate chooses between the remote and cache lambdas is decided by
     * LoadingUtil.loadDataCommon. Whatever it passes to updateCache is written to ReportStorage.
     */
    override suspend fun loadBrokerageContracts(forceUpdate: Boolean): ReportBrokerageContracts {
        return LoadingUtil.loadDataCommon(
            forceUpdate,
            fromRemote = { fetchBrokerageContracts() },
            fromCache = { cache.getContracts() },
            updateCache = { cache.setContracts(it) },
        )
    }

    /**
     * Used only through the fromRemote lambda above. ReportFetchDataException and API errors
     * propagate out of loadBrokerageContracts.
     */
    private suspend fun fetchBrokerageContracts(): ReportBrokerageContracts {
        val request = ReportInfoRequest(
            ReportInfoRq(
                rqUid = ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
            )
        )
        val response: ReportContractsResponse = api.getBrokerageContracts(request)

        // Like loadReport, requires status 0 and a present contract list before mapping.
        if (response.brokContractDepoAcc == null || response.statusCode != 0) {
            throw ReportFetchDataException("${response.statusCode} ${response.statusDesc}")
        }

        return contractsMapper.convert(response.brokContractDepoAcc)
    }
}
