package inv.feature.auth.service.data.response

import pg.JsonClass
import pg.JsonName

/**
 * All four fields are required and must be non-null when read by its adapter.
 */
@JsonClass(generateAdapter = true)
class CardIdentificationResponse(
    @JsonName(name = "ouid") val ouid: String,
    @JsonName(name = "attempts_remaining") val attemptsRemaining: Int,
    @JsonName(name = "sms_lifetime") val smsLifetime: Int,
    @JsonName(name = "state") val state: String
)
