package app.terms.api

import he1.f_2
import he1.i_2
import inv.feature.tutorials.term.data.model.TermsResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface TermsApi {

    /**
     * Callers pass a request id and a timestamp string on every call; the result is TermsResponse
     * itself.
     */
    @IgnoreBodyUnwrapping
    @f_2("bro-content-api/cdl/terms")
    suspend fun fetchTerms(
        @i_2("rqUid") requestId: String,
        @i_2("rqTm") requestTimeStamp: String
    ): TermsResponse
}
