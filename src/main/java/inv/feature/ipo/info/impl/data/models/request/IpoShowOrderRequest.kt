package inv.feature.ipo.info.impl.data.models.request

import pg.h_2
import serialization.JsonName

/**
 * Same wire shape as IpoShowOrderNewRequest, but here the property is named uuid.
 */
@h_2(generateAdapter = true)
class IpoShowOrderRequest(
    @JsonName(name = "uuid")
    val uuid: String,
)
