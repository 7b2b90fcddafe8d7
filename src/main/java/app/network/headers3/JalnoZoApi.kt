package app.network.headers3

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.raldanex.data.DistributionCardRequest
import inv.feature.raldanex.data.DistributionCardResponse
import inv.feature.raldanex.data.InfoSectionRequest
import inv.feature.raldanex.data.InfoSectionResponse
import inv.feature.raldanex.data.OperationDetailsRequest
import inv.feature.raldanex.data.OperationDetailsResponse
import inv.feature.raldanex.data.PaymentsAndEventsRequest
import inv.feature.raldanex.data.PaymentsAndEventsResponse

/**
 * Every call is suspend, so it must run inside a coroutine; each takes one request object and
 * returns its own response type.
 */
internal interface JalnoZoApi {

    /**
     * All four paths share the corporate-actions/v1 prefix, so a version change touches each one.
     */
    @POST("corporate-actions/v1/operationDetails")
    suspend fun operationDetails(@Body request: OperationDetailsRequest): OperationDetailsResponse

    @POST("corporate-actions/v1/infoSection")
    suspend fun infoSection(@Body request: InfoSectionRequest): InfoSectionResponse

    @POST("corporate-actions/v1/paymentsAndEvents")
    suspend fun paymentsAndEvents(@Body request: PaymentsAndEventsRequest): PaymentsAndEventsResponse

    @POST("corporate-actions/v1/distributionCard")
    suspend fun distributionCard(@Body request: DistributionCardRequest): DistributionCardResponse
}
