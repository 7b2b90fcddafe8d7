/*
 * Holds one instrument's market data, identified by ticker and class code; all three fields are
 * non-null, so a missing key fails parsing.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class InstrumentDynamicDataResponse(
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "classcode")
    val classCode: String,
    @Json(name = "marketdata")
    val marketData: List<SolleVelMarketDataResponse>
) {
    companion object;

}
