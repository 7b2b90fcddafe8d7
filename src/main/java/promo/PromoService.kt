/*
 * Declares two suspending Retrofit POST calls to the promo content API. Each call sends the
 * caller-supplied rqUid and rqTm strings as headers and a typed request object as the body.
 */
package promo

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import inv.feature.sbercmsservice.impl.data.requests.content.CalsaNorRequest
import inv.feature.sbercmsservice.impl.data.requests.feedback.FeedbackEventsRequest
import inv.feature.sbercmsservice.impl.data.responses.content.CalsaNorResponse

interface PromoService {
    /**
     * Declares no return type, so callers learn the outcome only from normal completion or a
     * thrown error.
     */
    @POST("/api/2.0/promo/content/feedback")
    suspend fun sendFeedback(
        @Header("rqUid") uuid: String,
        @Header("rqTm") timestamp: String,
        @Body body: FeedbackEventsRequest
    )

    /**
     * Returns the response body converted to CalsaNorResponse for the given request.
     */
    @POST("/api/2.0/promo/content/full_by_ids")
    suspend fun fetchFullByIds(
        @Header("rqUid") uuid: String,
        @Header("rqTm") timestamp: String,
        @Body body: CalsaNorRequest
    ): CalsaNorResponse
}
