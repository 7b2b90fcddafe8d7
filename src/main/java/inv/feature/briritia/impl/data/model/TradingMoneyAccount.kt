package inv.feature.briritia.impl.data.model

import pg.g_2
import pg.h_2
import java.math.BigDecimal
import java.util.Currency

/**
 * Four fields are non-null and need their keys present. Only portfolioAccountId may be null or
 * absent.
 */
@h_2(generateAdapter = true)
internal data class TradingMoneyAccount(
    @param:g_2(name = "blockSum") val blockSum: BigDecimal,
    @param:g_2(name = "currency") val currency: Currency,
    @param:g_2(name = "freeSum") val freeSum: BigDecimal,
    @param:g_2(name = "moneyAccountCode") val moneyAccountCode: String,
    @param:g_2(name = "portfolioAccountId") val portfolioAccountId: String?
)
