package inv.feature.velnotro.impl.data.models.common.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * One entry of the data list; depoDate is kept as an unparsed string and no field here is
 * nullable.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroResponseData(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "depoDate")
    val depoDate: String,
    @JsonName(name = "issuerName")
    val issuerName: String,
    @JsonName(name = "instrument")
    val instrument: VelnoTroInstrument,
    @JsonName(name = "price")
    val price: VelnoTroPrice,
)
