/*
 * Moshi model of one agreement: the number is required and the name may be null.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObbeBexAgreementResponse(
    @Json(name = "agreementNumber")
    val agreementNumber: String,
    @Json(name = "agreementName")
    val agreementName: String?,
)
