package app.market

import he1.f_2
import he1.t_2
import inv.library.composite.model.CompositeResponse

internal interface ScreensApi {

    @f_2("/market/api/public/v1/screens")
    suspend fun loadScreens(): CompositeResponse

    /**
     * Same path as loadScreens; this variant also sends userTimeZone.
     */
    @f_2("/market/api/public/v1/screens")
    suspend fun loadScreensForTimeZone(@t_2("userTimeZone") userTimeZone: String): CompositeResponse
}
