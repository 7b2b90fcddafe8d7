package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsResponseData(
    @Json(name = "id") @JvmField val id: Int,
    @Json(name = "type") @JvmField val type: String,
    @Json(name = "reference") @JvmField val reference: String,
    @Json(name = "executionDate") @JvmField val executionDate: String,
    @Json(name = "depoDate") @JvmField val depoDate: String,
    @Json(name = "fixingDate") @JvmField val fixingDate: String? = null,
    @Json(name = "minQuantity") @JvmField val minQuantity: Long,
    @Json(name = "instrument") @JvmField val instrument: VelnoTroInstrument,
    @Json(name = "issuerName") @JvmField val issuerName: String,
    @Json(name = "price") @JvmField val price: VelnoTroPrice,
    @Json(name = "participationPrice") @JvmField val participationPrice: VelnoTroPrice,
    @Json(name = "accountDetails") @JvmField val accountDetails: List<VelnoTroAccountDetails>,
    @Json(name = "text") @JvmField val text: String,
    @Json(name = "orders") @JvmField val orders: List<VelnoTroOrderRs>,
)
