/*
 * Identifies one security by exchange, class code and ticker, each required and read from the JSON
 * key of the same name.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class InstrumentSecurity(
    @Json(name = "exchange")
    val exchange: String,
    @Json(name = "classcode")
    val classcode: String,
    @Json(name = "ticker")
    val ticker: String
)
