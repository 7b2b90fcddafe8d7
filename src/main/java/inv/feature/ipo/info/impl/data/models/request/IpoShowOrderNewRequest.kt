package inv.feature.ipo.info.impl.data.models.request

import pg.h_2
import serialization.JsonName

/**
 * Property orderId travels as the JSON key uuid and may not be null.
 */
@h_2(generateAdapter = true)
class IpoShowOrderNewRequest(
    @JsonName(name = "uuid")
    val orderId: String,
)
