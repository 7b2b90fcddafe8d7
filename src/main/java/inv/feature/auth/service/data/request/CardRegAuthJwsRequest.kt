/*
 * Holds a grant type, client id, assertion type and assertion, each a required string under its
 * snake_case JSON key.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardRegAuthJwsRequest(
    @Json(name = "grant_type") val grantType: String,
    @Json(name = "client_id") val id: String,
    @Json(name = "client_assertion_type") val assertionType: String,
    @Json(name = "client_assertion") val assertion: String,
)
