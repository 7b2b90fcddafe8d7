package inv.feature.ipo.info.api.data.models

import json.JsonClass
import json.JsonName

/**
 * Only signature may be null; uuid and signatureTime are both required.
 */
@JsonClass(generateAdapter = true)
class IpoCancelOrderRequest(
    @JsonName(name = "uuid") val uuid: String,
    @JsonName(name = "signature") val signature: String?,
    @JsonName(name = "signatureTime") val signatureTime: String,
)
