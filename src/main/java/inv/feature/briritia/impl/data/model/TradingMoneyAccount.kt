/*
 * Describes a trading money account: blocked and free amounts, a currency and an account code, all
 * required in JSON, plus an optional portfolio account id.
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class TradingMoneyAccount(
    @param:Json(name = "blockSum") val blockSum: BigDecimal,
    @param:Json(name = "currency") val currency: Currency,
    @param:Json(name = "freeSum") val freeSum: BigDecimal,
    @param:Json(name = "moneyAccountCode") val moneyAccountCode: String,
    @param:Json(name = "portfolioAccountId") val portfolioAccountId: String?
)
