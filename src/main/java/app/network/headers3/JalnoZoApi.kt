/*
 * Declares a Retrofit service with four suspending POST endpoints under corporate-actions/v1. Each
 * endpoint sends its request object as the body and returns the decoded response.
 */
package app.network.headers3

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.corppayouts.data.DistributionCardRequest
import inv.feature.corppayouts.data.DistributionCardResponse
import inv.feature.corppayouts.data.InfoSectionRequest
import inv.feature.corppayouts.data.InfoSectionResponse
import inv.feature.corppayouts.data.OperationDetailsRequest
import inv.feature.corppayouts.data.OperationDetailsResponse
import inv.feature.corppayouts.data.PaymentsAndEventsRequest
import inv.feature.corppayouts.data.PaymentsAndEventsResponse

/**
 * Calls must run in a coroutine. Because the return types are bare bodies rather than Response
 * wrappers, Retrofit throws on non-success HTTP status.
 */
internal interface JalnoZoApi {

    @POST("corporate-actions/v1/operationDetails")
    suspend fun operationDetails(@Body request: OperationDetailsRequest): OperationDetailsResponse

    @POST("corporate-actions/v1/infoSection")
    suspend fun infoSection(@Body request: InfoSectionRequest): InfoSectionResponse

    @POST("corporate-actions/v1/paymentsAndEvents")
    suspend fun paymentsAndEvents(@Body request: PaymentsAndEventsRequest): PaymentsAndEventsResponse

    @POST("corporate-actions/v1/distributionCard")
    suspend fun distributionCard(@Body request: DistributionCardRequest): DistributionCardResponse
}
