package inv.feature.velnotro.api.data.models

import pg.g_2
import pg.h_2

/**
 * status is required. message defaults to null when its key is absent.
 */
@h_2(generateAdapter = true)
internal data class VelnoTroOrderResponseData(
    @g_2(name = "status")
    val status: String,
    @g_2(name = "message")
    val message: String? = null,
)
