package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsResponseData(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "reference") val reference: String,
    @Json(name = "executionDate") val executionDate: String,
    @Json(name = "depoDate") val depoDate: String,
    @Json(name = "fixingDate") val fixingDate: String? = null,
    @Json(name = "minQuantity") val minQuantity: Long,
    @Json(name = "instrument") val instrument: VelnoTroInstrument,
    @Json(name = "issuerName") val issuerName: String,
    @Json(name = "price") val price: VelnoTroPrice,
    @Json(name = "participationPrice") val participationPrice: VelnoTroPrice,
    @Json(name = "accountDetails") val accountDetails: List<VelnoTroAccountDetails>,
    @Json(name = "text") val text: String,
    @Json(name = "orders") val orders: List<VelnoTroOrderRs>,
)
