package tradedomain

import app.ipo.model.IpoTradeResult
import java.math.BigDecimal

/**
 * Prices buying lots of an oferta offer: the commission and the total with it.
 */
interface CommissionInteractor {
    suspend fun getCommission(
        agreementNumber: String,
        classCode: String,
        ticker: String,
        price: BigDecimal,
        lotCount: Long,
        currency: String,
    ): IpoTradeResult
}
