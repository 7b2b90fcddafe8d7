/*
 * Moshi model identifying one instrument by exchange, class code and ticker, all required non-null
 * strings in the JSON.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Security(
    @Json(name = "exchange")
    val exchange: String,

    @Json(name = "classcode")
    val classcode: String,

    @Json(name = "ticker")
    val ticker: String
)
