package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Instrument(
    @Json(name = "class_code") @JvmField val classCode: String? = null,
    @Json(name = "exchange") @JvmField val exchange: String? = null,
    @Json(name = "ticker") @JvmField val ticker: String? = null,
    @Json(name = "trading_section") @JvmField val tradingSection: String? = null,
)
