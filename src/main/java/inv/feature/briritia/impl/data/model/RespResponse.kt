package inv.feature.briritia.impl.data.model

import pg.g_2
import pg.h_2

/**
 * orderId is a String here, and it is left null when absent.
 */
@h_2(generateAdapter = true)
internal data class RespResponse(
    @param:g_2(name = "orderId") val orderId: String?
)
