/*
 * Holds one certificate pin read from JSON: a required hash plus an optional name and host, both
 * defaulting to null.
 */
package inv.netcore.renmero.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CertificatePinDto(
    @Json(name = "hash") val hash: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "host") val host: String? = null,
)
