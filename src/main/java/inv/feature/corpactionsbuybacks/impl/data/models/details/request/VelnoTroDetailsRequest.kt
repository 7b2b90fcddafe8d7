package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsRequest(
    @JsonName(name = "rq") val rq: VelnoTroDetailsRq
)
