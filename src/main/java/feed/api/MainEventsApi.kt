package feed.api

import http.Body
import http.Post
import inv.feature.feed.core.impl.data.model.MainEventsBodyDto
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto

interface MainEventsApi {

    /**
     * Posts the request body and suspends until the events response is returned.
     */
    @Post("api/2.0/main_events")
    suspend fun loadMainEvents(
        @Body body: MainEventsBodyDto
    ): MainEventsResponseDto

}
