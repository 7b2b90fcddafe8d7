package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Instrument(
    @Json(name = "class_code") val classCode: String? = null,
    @Json(name = "exchange") val exchange: String? = null,
    @Json(name = "ticker") val ticker: String? = null,
    @Json(name = "trading_section") val tradingSection: String? = null,
)
