/*
 * Response with three nullable strings and no defaults; the JSON key marginStatus is read into the
 * status property.
 */
package inv.feature.obbebex.detail.impl.data.model.portfolio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class PortfolioObbeBexResponse(
    @Json(name = "agreementNumber") val agreementNumber: String?,
    @Json(name = "marginStatus") val status: String?,
    @Json(name = "totalMarginStatus") val totalMarginStatus: String?
)
