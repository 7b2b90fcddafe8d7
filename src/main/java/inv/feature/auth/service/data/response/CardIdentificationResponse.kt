/*
 * Holds a card identification reply: an ouid, the number of attempts left, an SMS lifetime value
 * and a state string, all required.
 */
package inv.feature.auth.service.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class CardIdentificationResponse(
    @Json(name = "ouid") val ouid: String,
    @Json(name = "attempts_remaining") val attemptsRemaining: Int,
    @Json(name = "sms_lifetime") val smsLifetime: Int,
    @Json(name = "state") val state: String
)
