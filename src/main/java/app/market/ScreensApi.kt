/*
 * Retrofit calls that load the public market screens as a CompositeResponse, either plainly or
 * with a userTimeZone query parameter.
 */
package app.market

import retrofit2.http.GET
import retrofit2.http.Query
import inv.library.composite.model.CompositeResponse

internal interface ScreensApi {

    @GET("/market/api/public/v1/screens")
    suspend fun loadScreens(): CompositeResponse

    @GET("/market/api/public/v1/screens")
    suspend fun loadScreensForTimeZone(@Query("userTimeZone") userTimeZone: String): CompositeResponse
}
