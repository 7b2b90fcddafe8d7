package inv.feature.dcm.initial.info.impl.data.models.request

import pg.g_2
import pg.h_2

/**
 * A missing limit becomes 0 by default, but an explicit null stays null.
 */
@h_2(generateAdapter = true)
class DrariRioRequest(

    @g_2(name = "limit")
    val limit: Int? = 0,
)
