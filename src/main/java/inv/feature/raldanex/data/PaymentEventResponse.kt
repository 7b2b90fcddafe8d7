package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The JSON key melteNorCards maps to the securities property.
 */
@JsonClass(generateAdapter = true)
data class PaymentEventResponse(
    @Json(name = "date")
    val date: String,
    @Json(name = "melteNorCards")
    val securities: List<SecurityResponse>,
)
