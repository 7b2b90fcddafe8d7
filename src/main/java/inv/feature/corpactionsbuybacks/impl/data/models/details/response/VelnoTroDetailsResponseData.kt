package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsResponseData(
    @JsonName(name = "id") val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "reference") val reference: String,
    @JsonName(name = "executionDate") val executionDate: String,
    @JsonName(name = "depoDate") val depoDate: String,
    @JsonName(name = "fixingDate") val fixingDate: String? = null,
    @JsonName(name = "minQuantity") val minQuantity: Long,
    @JsonName(name = "instrument") val instrument: VelnoTroInstrument,
    @JsonName(name = "issuerName") val issuerName: String,
    @JsonName(name = "price") val price: VelnoTroPrice,
    @JsonName(name = "participationPrice") val participationPrice: VelnoTroPrice,
    @JsonName(name = "accountDetails") val accountDetails: List<VelnoTroAccountDetails>,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "orders") val orders: List<VelnoTroOrderRs>,
)
