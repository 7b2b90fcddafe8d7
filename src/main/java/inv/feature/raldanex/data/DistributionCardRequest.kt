package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * isin is the only required field; the other fields may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class DistributionCardRequest(
    @Json("reference") val reference: String?,
    @Json("couponId") val couponId: String?,
    @Json("agreement") val agreement: String?,
    @Json("isin") val isin: String,
)
