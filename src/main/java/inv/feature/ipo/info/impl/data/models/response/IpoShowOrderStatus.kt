package inv.feature.ipo.info.impl.data.models.response

import pg.JsonClass
import pg.JsonName

/**
 * All four fields are required; a missing or explicit null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class IpoShowOrderStatus(
    @param:JsonName(name = "code") val code: Int,
    @param:JsonName(name = "type") val type: String,
    @param:JsonName(name = "name") val name: String,
    @param:JsonName(name = "cancelAvailable") val cancelAvailable: Boolean,
)
