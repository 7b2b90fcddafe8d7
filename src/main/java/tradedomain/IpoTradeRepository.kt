package tradedomain

import app.ipo.model.IpoTradeResult
import java.math.BigDecimal

/**
 * Asks the server for the commission and total of an IPO purchase.
 */
interface IpoTradeRepository {
    suspend fun getCalculation(
        instrumentId: String,
        accountId: String,
        agreementNumber: String,
        total: BigDecimal,
        productId: Long?,
        currency: String,
    ): IpoTradeResult
}
