package app.obbebex.data

import he1.f_2
import he1.y_2
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailConfigResponse
import inv.network.annotation.IgnoreBodyUnwrapping

interface ObbeBexApi {

    /**
     * Suspending, so it must be called from a coroutine.
     */
    @f_2
    @IgnoreBodyUnwrapping
    suspend fun getDetailConfig(
        @y_2 query: String
    ): ObbeBexDetailConfigResponse
}
