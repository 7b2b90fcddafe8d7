/*
 * Moshi model for one quote, keyed by ticker, class code and exchange, with price, daily change,
 * currency and an online flag.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only price and dayChangePrc may be null; a missing or null value for any other field makes the
 * generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class IndexFuturesCurrencyMarketData(
    @Json(name = "ticker")
    val ticker: String,

    @Json(name = "classcode")
    val classcode: String,

    @Json(name = "exchange")
    val exchange: String,

    @Json(name = "price")
    val price: BigDecimal?,

    @Json(name = "dayChangePrc")
    val dayChangePrc: BigDecimal?,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "online")
    val online: Boolean
)
