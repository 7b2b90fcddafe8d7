/*
 * Retrofit API that loads the help-screen banner, sending a request id and a request time as
 * headers; the call is tagged with IgnoreBodyUnwrapping.
 */
package help.api

import retrofit2.http.GET
import retrofit2.http.Header
import inv.feature.help.impl.data.model.HelpNotificationResponse
import inv.network.annotation.IgnoreBodyUnwrapping

interface HelpNotificationService {
    @GET("bro-content-api/helpscreen-banner")
    @IgnoreBodyUnwrapping
    suspend fun fetchBanner(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String
    ): HelpNotificationResponse
}
