/*
 * Market quote for one security; price, bondAbs and currency default to null when absent.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class TradeMarketData(
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "classcode")
    val classcode: String,
    @Json(name = "exchange")
    val exchange: String,
    @Json(name = "online")
    val online: Boolean,
    @Json(name = "price")
    @JvmField
    val price: BigDecimal? = null,
    @Json(name = "bondAbs")
    @JvmField
    val bondAbs: BigDecimal? = null,
    @Json(name = "currency")
    val currencyString: String? = null
) {
    /**
     * Built once from currencyString by Currency.getInstance, which throws on an unknown code;
     * because it sits outside the constructor, it is never serialized.
     */
    @JvmField
    val currency = currencyString?.let { Currency.getInstance(it) }
}
