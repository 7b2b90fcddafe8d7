/*
 * Holds one entry of VelnoTroResponse.data and nests a VelnoTroInstrument and a VelnoTroPrice. id
 * is an Int, and the other scalar fields are required strings, each exposed through @JvmField.
 */
package inv.feature.velnotro.impl.data.models.common.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroResponseData(
    @Json(name = "id")
    @JvmField
    val id: Int,
    @Json(name = "type")
    @JvmField
    val type: String,
    @Json(name = "depoDate")
    @JvmField
    val depoDate: String,
    @Json(name = "issuerName")
    @JvmField
    val issuerName: String,
    @Json(name = "instrument")
    @JvmField
    val instrument: VelnoTroInstrument,
    @Json(name = "price")
    @JvmField
    val price: VelnoTroPrice,
)
