/*
 * Carries the operation-details request body: reference, couponId and agreement may be null, while
 * isin must always be present.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class OperationDetailsRequest(
    @Json(name = "reference")
    val reference: String?,
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "agreement")
    val agreement: String?,
    @Json(name = "isin")
    val isin: String,
)
