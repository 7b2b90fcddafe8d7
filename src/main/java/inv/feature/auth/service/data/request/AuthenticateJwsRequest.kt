/*
 * Holds a client id, an assertion type and an assertion, each a required string that Moshi
 * exchanges under a snake_case JSON key.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticateJwsRequest(
    @Json(name = "client_id") val id: String,
    @Json(name = "client_assertion_type") val assertionType: String,
    @Json(name = "client_assertion") val assertion: String,
)
