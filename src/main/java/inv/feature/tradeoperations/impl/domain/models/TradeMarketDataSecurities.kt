/*
 * Holds the market data entries of one socket payload, read from the JSON key securities.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TradeMarketDataSecurities(
    @Json(name = "securities")
    val securities: List<TradeMarketData>
)
