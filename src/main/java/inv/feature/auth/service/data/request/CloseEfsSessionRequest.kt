package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * cause defaults to null, so an empty JSON object is accepted.
 */
@h_2(generateAdapter = true)
data class CloseEfsSessionRequest(
    @g_2(name = "cause") val cause: String? = null,
)
