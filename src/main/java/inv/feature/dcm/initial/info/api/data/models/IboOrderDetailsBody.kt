package inv.feature.dcm.initial.info.api.data.models

import pg.g_2
import pg.h_2

/**
 * Wraps the details under the single "bond" key. That key is required and cannot be null.
 */
@h_2(generateAdapter = true)
data class IboOrderDetailsBody(
    @g_2(name = "bond")
    val bond: IboOrderDetails,
)
