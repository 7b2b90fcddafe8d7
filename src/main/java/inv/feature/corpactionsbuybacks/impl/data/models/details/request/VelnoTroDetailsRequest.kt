package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsRequest(
    @Json(name = "rq") val rq: VelnoTroDetailsRq
)
