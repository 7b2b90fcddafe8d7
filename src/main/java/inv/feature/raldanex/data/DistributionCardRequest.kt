package inv.feature.raldanex.data

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * isin is the only required field; the other fields may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class DistributionCardRequest(
    @JsonName("reference") val reference: String?,
    @JsonName("couponId") val couponId: String?,
    @JsonName("agreement") val agreement: String?,
    @JsonName("isin") val isin: String,
)
