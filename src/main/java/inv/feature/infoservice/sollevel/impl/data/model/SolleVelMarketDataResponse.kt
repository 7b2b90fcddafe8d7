package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import pg.JsonClass
import pg.JsonName

/**
 * Value arrives as a nullable String, not a number, so callers parse it themselves and must handle
 * null or unparseable text.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class SolleVelMarketDataResponse(
    @JsonName(name = "systemName") val systemName: String?,
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "value") val value: String?,
    @JsonName(name = "type") val type: String?,
    @JsonName(name = "currency") val currency: String?,
    @JsonName(name = "period") val period: String?,
    @JsonName(name = "isEstimate") val isEstimate: Boolean?,
    @JsonName(name = "yieldDateType") val yieldDateType: String?,
    @JsonName(name = "hint") val hint: String?
) {
    companion object
}
