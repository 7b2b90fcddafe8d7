/*
 * Carries an optional close cause, which defaults to null when omitted.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseEfsSessionRequest(
    @Json(name = "cause") val cause: String? = null,
)
