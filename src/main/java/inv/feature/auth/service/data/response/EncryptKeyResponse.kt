package inv.feature.auth.service.data.response

import pg.JsonClass
import pg.JsonName

/**
 * The public key and its key_id are both kept as strings, and both are required.
 */
@JsonClass(generateAdapter = true)
class EncryptKeyResponse(
    @JsonName(name = "enc_public_key") val publicKey: String,
    @JsonName(name = "key_id") val keyId: String,
)
