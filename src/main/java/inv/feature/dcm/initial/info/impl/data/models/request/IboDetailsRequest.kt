package inv.feature.dcm.initial.info.impl.data.models.request

import pg.g_2
import pg.h_2

/**
 * One required key, id. A missing or null value fails parsing.
 */
@h_2(generateAdapter = true)
internal class IboDetailsRequest(
    @g_2(name = "id")
    val id: String,
)
