/*
 * Holds one instrument's market snapshot. The ticker, exchange, classcode and online values are
 * non-null, while dayChangePrc, price and currency may be null in JSON or left out.
 */
package inv.feature.market.main.composite.data.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class IndexFuturesCurrencyMarketDataDto(

	@Json(name = "ticker")
	val ticker: String,

	@Json(name = "exchange")
	val exchange: String,

	@Json(name = "classcode")
	val classcode: String,

	@Json(name = "dayChangePrc")
	val dayChangePrc: BigDecimal?,

	@Json(name = "price")
	val price: BigDecimal?,

	@Json(name = "currency")
	val currency: String?,

	@Json(name = "online")
	val online: Boolean
)
