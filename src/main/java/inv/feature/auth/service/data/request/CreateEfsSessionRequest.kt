package inv.feature.auth.service.data.request

import pg.g_2
import pg.h_2

/**
 * All three keys are required and none may be null.
 */
@h_2(generateAdapter = true)
class CreateEfsSessionRequest(
    @g_2(name = "token") val token: String,
    @g_2(name = "version") val version: String,
    @g_2(name = "platform") val platform: String,
)
