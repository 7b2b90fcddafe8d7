package inv.netcore.renmero.data

import pg.JsonClass
import pg.JsonName

/**
 * pins, trusted_certificates and timestamp are required; disable_loaded may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class TlsPayloadDto(
    @JsonName(name = "disable_loaded") val disableLoaded: Boolean?,
    @JsonName(name = "pins") val pins: List<CertificatePinDto>,
    @JsonName(name = "trusted_certificates") val trustedCertificates: List<String>,
    @JsonName(name = "timestamp") val timestamp: Long,
)
