package inv.feature.dcm.initial.info.impl.data.models.request

import pg.g_2
import pg.h_2

/**
 * Serialized under orderId, not id as IboDetailsRequest is.
 */
@h_2(generateAdapter = true)
internal class IboOrderDetailsRequest(
    @g_2(name = "orderId")
    val orderId: String,
)
