package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import pg.JsonClass
import pg.JsonName

/**
 * Keep shields this class from shrinking. The JsonName keys, not property names, must match the
 * payload, such as classcode and marketdata.
 */
@Keep
@JsonClass(generateAdapter = false)
internal data class SolleVelInstrumentResponse(
    @JsonName(name = "ticker") val ticker: String?,
    @JsonName(name = "classcode") val classCode: String?,
    @JsonName(name = "isin") val isin: String?,
    @JsonName(name = "logoUrl") val logoUrl: String?,
    @JsonName(name = "instrumentName") val instrumentName: String?,
    @JsonName(name = "type") val type: String?,
    @JsonName(name = "isQualified") val isQualified: Boolean?,
    @JsonName(name = "surveyCode") val surveyCode: String?,
    @JsonName(name = "marketdata") val marketdata: List<SolleVelMarketDataResponse>?
) {
    /**
     * An empty companion lets extensions be declared on the type name.
     */
    companion object
}
