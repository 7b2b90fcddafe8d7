package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * Only isin is required; the other three may be null.
 */
@JsonClass(generateAdapter = true)
internal data class OperationDetailsRequest(
    @JsonName(name = "reference")
    val reference: String?,
    @JsonName(name = "couponId")
    val couponId: String?,
    @JsonName(name = "agreement")
    val agreement: String?,
    @JsonName(name = "isin")
    val isin: String,
)
