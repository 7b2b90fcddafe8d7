package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import pg.g_2
import pg.h_2

/**
 * All five fields are required. client_id and key_id are both plain strings.
 */
@h_2(generateAdapter = true)
class CardIdentificationRequest(
    @g_2(name = "client_id") val id: String,
    @g_2(name = "public_key") val publicKey: PublicKey,
    @g_2(name = "key_id") val publicKeyId: String,
    @g_2(name = "identifier") val identifier: IdentifierDto,
    @g_2(name = "channel") val channel: ChannelDto,
)
