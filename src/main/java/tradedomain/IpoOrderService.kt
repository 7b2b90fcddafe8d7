package tradedomain

import app.ipo.model.IpoTradeResult
import java.math.BigDecimal

/**
 * Prices an IPO purchase of the given amount from one account: the commission and the total.
 */
interface IpoOrderService {
    suspend fun calculate(
        instrumentId: String,
        accountId: String,
        agreementNumber: String,
        amount: BigDecimal,
        currency: String,
    ): IpoTradeResult
}
