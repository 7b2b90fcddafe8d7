/*
 * Declares Retrofit POST endpoints for depository reports, each taking a request body and
 * suspending until the response arrives. Five calls return parsed models and carry
 * IgnoreBodyUnwrapping; the PDF call instead returns the raw HTTP response.
 */
package reports.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming
import inv.feature.corpactionsreports.impl.data.common.models.requests.ReportInfoRequest
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.CreateReportRequest
import inv.feature.corpactionsreports.impl.data.confirmation.models.response.CreateReportResponse
import inv.feature.corpactionsreports.impl.data.creation.models.request.ReportCostsRequest
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse
import inv.feature.corpactionsreports.impl.data.details.models.request.LoadPdfRequest
import inv.feature.corpactionsreports.impl.data.details.models.request.ReportDetailsRequest
import inv.feature.corpactionsreports.impl.data.details.models.response.ReportDetailsResponse
import inv.feature.corpactionsreports.impl.data.main.models.response.ReportHistoryResponse
import inv.network.annotation.IgnoreBodyUnwrapping
import okhttp3.ResponseBody

internal interface DepositoryReportsApi {

    /**
     * Because this call returns a model rather than a Response, Retrofit throws HttpException on a
     * non-2xx status, so callers must catch failures.
     */
    @POST("api/depository/v1.0/depo-reports/post_order")
    @IgnoreBodyUnwrapping
    suspend fun createReport(
        @Body request: CreateReportRequest,
    ): CreateReportResponse

    @POST("api/depository/v1.0/depo-reports/costs")
    @IgnoreBodyUnwrapping
    suspend fun getReportCosts(
        @Body request: ReportCostsRequest,
    ): ReportCostsResponse

    @POST("api/depository/v1.0/depo-reports/order-list")
    @IgnoreBodyUnwrapping
    suspend fun getReportHistory(
        @Body request: ReportInfoRequest,
    ): ReportHistoryResponse

    /**
     * With Streaming the body is not buffered in memory; the caller must read and close the
     * ResponseBody and check the status code itself, since errors are not thrown.
     */
    @POST("api/depository/v1.0/depo-reports/pdf-rq")
    @Streaming
    suspend fun loadPdf(
        @Body request: LoadPdfRequest,
    ): Response<ResponseBody>

    /**
     * Unlike history and contracts, details take their own request type.
     */
    @POST("api/depository/v1.0/depo-reports/order-detail")
    @IgnoreBodyUnwrapping
    suspend fun getReportDetails(
        @Body request: ReportDetailsRequest,
    ): ReportDetailsResponse

    /**
     * Takes the same ReportInfoRequest as getReportHistory, so both calls accept the same request
     * shape.
     */
    @POST("api/depository/v1.0/depo-reports/brokerage_contracts")
    @IgnoreBodyUnwrapping
    suspend fun getBrokerageContracts(
        @Body request: ReportInfoRequest
    ): ReportContractsResponse
}
