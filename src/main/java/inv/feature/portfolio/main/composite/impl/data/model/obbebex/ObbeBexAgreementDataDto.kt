/*
 * Holds one agreement's number and margin status, both required strings that Moshi reads from
 * JSON.
 */
package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ObbeBexAgreementDataDto(
    @Json(name = "agreementNumber") val agreementNumber: String,
    @Json(name = "marginStatus") val marginStatus: String,
)
