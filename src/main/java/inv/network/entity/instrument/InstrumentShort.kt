/*
 * Holds the short form of an instrument, and each of its three strings defaults to empty when its
 * JSON key is missing.
 */
package inv.network.entity.instrument

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstrumentShort(
    @Json(name = "classcode")
    val classcode: String = "",
    @Json(name = "exchange")
    val exchange: String = "",
    @Json(name = "ticker")
    val ticker: String = ""
)
