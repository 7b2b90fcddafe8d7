package inv.feature.market.main.composite.domain.model.dynamic

import pg.Json
import pg.JsonClass

/**
 * Wrapper for a JSON object whose "securities" key holds the list.
 */
@JsonClass(generateAdapter = true)
data class IndexFuturesCurrencySecurities(
    @Json(name = "securities")
    val securities: List<IndexFuturesCurrencyMarketData>
)
