/*
 * Holds a token, a version and a platform, all required strings exchanged as JSON under the same
 * key names.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateEfsSessionRequest(
    @Json(name = "token") val token: String,
    @Json(name = "version") val version: String,
    @Json(name = "platform") val platform: String,
)
