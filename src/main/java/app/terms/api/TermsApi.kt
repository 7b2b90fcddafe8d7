/*
 * Declares a Retrofit suspend GET for the terms content that sends a request id and timestamp as
 * headers; it returns the parsed body directly, so a failed HTTP status throws.
 */
package app.terms.api

import retrofit2.http.GET
import retrofit2.http.Header
import inv.feature.tutorials.term.data.model.TermsResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface TermsApi {

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/terms")
    suspend fun fetchTerms(
        @Header("rqUid") requestId: String,
        @Header("rqTm") requestTimeStamp: String
    ): TermsResponse
}
