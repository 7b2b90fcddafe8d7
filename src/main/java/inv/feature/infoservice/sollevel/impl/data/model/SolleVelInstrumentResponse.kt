package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Keep shields this class from shrinking. The Json keys, not property names, must match the
 * payload, such as classcode and marketdata.
 */
@Keep
@JsonClass(generateAdapter = false)
data class SolleVelInstrumentResponse(
    @Json(name = "ticker") val ticker: String?,
    @Json(name = "classcode") val classCode: String?,
    @Json(name = "isin") val isin: String?,
    @Json(name = "logoUrl") val logoUrl: String?,
    @Json(name = "instrumentName") val instrumentName: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "isQualified") val isQualified: Boolean?,
    @Json(name = "surveyCode") val surveyCode: String?,
    @Json(name = "marketdata") val marketdata: List<SolleVelMarketDataResponse>?
) {
    /**
     * An empty companion lets extensions be declared on the type name.
     */
    companion object
}
