package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
 data class VelnoTroDetailsResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "data") val data: VelnoTroDetailsResponseData? = null
)
