/*
 * Carries the client id, a public key with its key id, and the identifier and channel DTOs. All
 * five fields are required in JSON.
 */
package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardIdentificationRequest(
    @Json(name = "client_id") val id: String,
    @Json(name = "public_key") val publicKey: PublicKey,
    @Json(name = "key_id") val publicKeyId: String,
    @Json(name = "identifier") val identifier: IdentifierDto,
    @Json(name = "channel") val channel: ChannelDto,
)
