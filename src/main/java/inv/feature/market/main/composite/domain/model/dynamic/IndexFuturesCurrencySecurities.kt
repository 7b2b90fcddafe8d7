/*
 * Moshi wrapper that decodes the top-level securities array into a list of quote entries.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndexFuturesCurrencySecurities(
    @Json(name = "securities")
    val securities: List<IndexFuturesCurrencyMarketData>
)
