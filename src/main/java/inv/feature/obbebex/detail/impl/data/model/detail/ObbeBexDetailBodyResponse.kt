/*
 * Moshi model of one agreement's detail: number, status and parameters, all required and non-null.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObbeBexDetailBodyResponse(
    @Json(name = "agreementNumber")
    val agreementNumber: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "parameters")
    val parameters: ObbeBexDetailParametersResponse,
)
