package inv.feature.auth.service.data.response

import pg.JsonClass
import pg.JsonName

/**
 * Carries only client_id, which the adapter requires to be non-null.
 */
@JsonClass(generateAdapter = true)
class RegisterResponse(
    @JsonName(name = "client_id") val clientId: String
)
