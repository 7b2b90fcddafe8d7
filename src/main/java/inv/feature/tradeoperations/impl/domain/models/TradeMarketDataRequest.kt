/*
 * Wraps a required list of securities as the single JSON key securities.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TradeMarketDataRequest(
    @Json(name = "securities")
    val securities: List<InstrumentSecurity>
)
