/*
 * Describes the verified settings payload: an optional disable flag, certificate pins, trusted
 * certificate strings and a timestamp, all required except the flag.
 */
package inv.netcore.renmero.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TlsPayloadDto(
    @Json(name = "disable_loaded") val disableLoaded: Boolean?,
    @Json(name = "pins") val pins: List<CertificatePinDto>,
    @Json(name = "trusted_certificates") val trustedCertificates: List<String>,
    @Json(name = "timestamp") val timestamp: Long,
)
