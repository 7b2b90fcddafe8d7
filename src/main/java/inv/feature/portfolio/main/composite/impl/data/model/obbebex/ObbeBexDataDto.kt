/*
 * Holds a required total margin status string and an optional list of agreements, which may be
 * absent or null.
 */
package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ObbeBexDataDto(
    @Json(name = "totalMarginStatus") val totalMarginStatus: String,
    @Json(name = "agreements") val agreements: List<ObbeBexAgreementDataDto>?,
)
