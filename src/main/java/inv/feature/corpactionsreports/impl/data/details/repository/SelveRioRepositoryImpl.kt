/*
 * Fetches one report's details from DepositoryReportsApi on the IO dispatcher and maps them into
 * the domain model with ReportDetailsConverter. The request carries fresh rqUid and time values
 * from ApolloParam plus the uid as an Int, and the response status is checked before conversion.
 */
package inv.feature.corpactionsreports.impl.data.details.repository

import app.coroutines.DispatcherProvider
import app.velnotro.reports2.ReportDetailsConverter
import app.files.PageFetcher
import inv.feature.corpactionsreports.impl.data.common.exceptions.ReportFetchDetailsException
import inv.feature.corpactionsreports.impl.data.details.models.request.ReportDetailsRequest
import inv.feature.corpactionsreports.impl.data.details.models.request.ReportDetailsRq
import inv.feature.corpactionsreports.impl.data.details.models.response.ReportDetailsResponse
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.withContext
import reports.api.DepositoryReportsApi

internal class SelveRioRepositoryImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val api: DepositoryReportsApi,
    val converter: ReportDetailsConverter
) : PageFetcher {

    override suspend fun fetch(
        uid: String
    ) = withContext(dispatcherProvider.getIoDispatcher()) {
        // uid.toInt() throws NumberFormatException for a non-numeric or out-of-range uid, such as
        // "abc" or "3000000000", before the API is called.
        val req = ReportDetailsRequest(
            ReportDetailsRq(
                rqUid = ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
                uid.toInt()
            )
        )
        val response: ReportDetailsResponse = api.getReportDetails(req)
        val resp = response.data
        val code = response.statusCode
        // Both conditions must hold: a nonzero statusCode fails even when data is present, and
        // null data fails even with code 0.
        if (resp == null || code != 0) {
            // The message joins code and description; for code 5 with a null statusDesc it is "5
            // ".
            throw ReportFetchDetailsException("$code ${response.statusDesc ?: ""}")
        }
        // As the last expression of the withContext block, the converted value is what fetch
        // returns.
        converter.convert(resp)
    }
}
