/*
 * Holds an encryption public key string and its key identifier, both required and non-null.
 */
package inv.feature.auth.service.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class EncryptKeyResponse(
    @Json(name = "enc_public_key") val publicKey: String,
    @Json(name = "key_id") val keyId: String,
)
