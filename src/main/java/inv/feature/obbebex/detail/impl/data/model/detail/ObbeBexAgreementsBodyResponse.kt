/*
 * Moshi model of the agreements payload; if a key is absent, its field defaults to an empty list
 * or to false.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObbeBexAgreementsBodyResponse(
    @Json(name = "agreements")
    val agreements: List<ObbeBexAgreementResponse> = emptyList(),
    @Json(name = "surveyStatusOk")
    val surveyStatusOk: Boolean = false,
)
