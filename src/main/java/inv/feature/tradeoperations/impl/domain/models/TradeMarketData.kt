package inv.feature.tradeoperations.impl.domain.models

import json.JsonModel
import json.JsonName
import java.math.BigDecimal
import java.util.Currency

/**
 * ticker, classcode, exchange and online are required; price, bondAbs and currency may be absent
 * and default to null.
 */
@JsonModel(generateAdapter = true)
data class TradeMarketData(
    @JsonName(name = "ticker")
    val ticker: String,
    @JsonName(name = "classcode")
    val classcode: String,
    @JsonName(name = "exchange")
    val exchange: String,
    @JsonName(name = "online")
    val online: Boolean,
    @JsonName(name = "price")
    val price: BigDecimal? = null,
    @JsonName(name = "bondAbs")
    val bondAbs: BigDecimal? = null,
    @JsonName(name = "currency")
    val currencyString: String? = null
) {
    val currency = Currency.getInstance(currencyString)
}
