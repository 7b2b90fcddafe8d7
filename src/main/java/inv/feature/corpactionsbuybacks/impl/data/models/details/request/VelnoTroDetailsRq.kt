package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsRq(
    @JsonName(name = "rqUid") val rqUid: String,
    @JsonName(name = "rqTm") val rqTm: String,
    @JsonName(name = "id") val id: Int
) {
    override fun toString(): String = "VelnoTroDetailsRq(rqUid=" + rqUid + "" + rqTm + "" + id + ")"
}
