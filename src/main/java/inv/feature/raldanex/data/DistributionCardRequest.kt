/*
 * Carries a distribution card request as JSON: reference, couponId and agreement are optional,
 * while isin is a non-null string.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class DistributionCardRequest(
    @Json(name = "reference") val reference: String?,
    @Json(name = "couponId") val couponId: String?,
    @Json(name = "agreement") val agreement: String?,
    @Json(name = "isin") val isin: String,
)
