package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroDetailsRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "id") val id: Int
) {
    override fun toString(): String = "VelnoTroDetailsRq(rqUid=" + rqUid + "" + rqTm + "" + id + ")"
}
