package inv.feature.corpactionsbuybacks.impl.data.models.participate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin property order travels in JSON as melteNorBidsOrder; the other three keep their names.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
    @Json(name = "simpleSignature")
    val simpleSignature: String,
    @Json(name = "melteNorBidsOrder")
    val order: VelnoTroOrderRq,
)
