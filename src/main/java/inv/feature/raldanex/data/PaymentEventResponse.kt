package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * The JSON key melteNorCards maps to the securities property.
 */
@JsonClass(generateAdapter = true)
internal data class PaymentEventResponse(
    @JsonName(name = "date")
    val date: String,
    @JsonName(name = "melteNorCards")
    val securities: List<SecurityResponse>,
)
