/*
 * Holds the client identifier returned by a registration call; it is required.
 */
package inv.feature.auth.service.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class RegisterResponse(
    @Json(name = "client_id") val clientId: String
)
