package inv.feature.velnotro.impl.data.models.common.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * One entry of the data list; depoDate is kept as an unparsed string and no field here is
 * nullable.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroResponseData(
    @Json(name = "id")
    val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "depoDate")
    val depoDate: String,
    @Json(name = "issuerName")
    val issuerName: String,
    @Json(name = "instrument")
    val instrument: VelnoTroInstrument,
    @Json(name = "price")
    val price: VelnoTroPrice,
)
