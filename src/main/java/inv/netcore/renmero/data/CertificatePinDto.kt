package inv.netcore.renmero.data

import pg.JsonClass
import pg.JsonName

/**
 * Only hash is required; name and host default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class CertificatePinDto(
    @JsonName(name = "hash") val hash: String,
    @JsonName(name = "name") val name: String? = null,
    @JsonName(name = "host") val host: String? = null,
)
