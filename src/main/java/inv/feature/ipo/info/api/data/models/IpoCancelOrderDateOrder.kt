package inv.feature.ipo.info.api.data.models

import json.JsonClass
import json.JsonName

/**
 * The cancel value is kept as a raw string and is not parsed into a date here.
 */
@JsonClass(generateAdapter = true)
data class IpoCancelOrderDateOrder(
    @JsonName(name = "cancel") val cancel: String
)
