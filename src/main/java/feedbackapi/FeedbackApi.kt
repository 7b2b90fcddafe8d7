package feedbackapi

import inv.feature.tutorials.feedback.impl.data.model.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit interface of the tutorials feedback: the pending feedback items go in one suspending
 * POST with the rqUid and rqTm headers and the business operation name. A non-2xx reply throws.
 */
interface FeedbackApi {

    @POST("/api/2.0/tutorials/feedback")
    suspend fun postFeedback(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Header("Business-Operation-Name") operationName: String,
        @Body request: FeedbackRequest
    )
}
