package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
 data class VelnoTroDetailsResponse(
    @JsonName(name = "statusCode") val statusCode: Int,
    @JsonName(name = "statusDesc") val statusDesc: String? = null,
    @JsonName(name = "data") val data: VelnoTroDetailsResponseData? = null
)
