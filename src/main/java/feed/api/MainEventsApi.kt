/*
 * Declares a suspending Retrofit call that posts a main-events body and returns the parsed
 * response.
 */
package feed.api

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.feed.core.impl.data.model.MainEventsBodyDto
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto

interface MainEventsApi {

    @POST("api/2.0/main_events")
    suspend fun loadMainEvents(
        @Body body: MainEventsBodyDto
    ): MainEventsResponseDto

}
