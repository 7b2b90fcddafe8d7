package tradedomain

import app.ipo.model.IpoTradeResult
import java.math.BigDecimal

/** Asks the trade repository for the commission and total of the purchase. */
class IpoOrderServiceImpl(private val repository: IpoTradeRepository) : IpoOrderService {

    override suspend fun calculate(
        instrumentId: String,
        accountId: String,
        agreementNumber: String,
        amount: BigDecimal,
        productId: Long,
        currency: String,
    ): IpoTradeResult = repository.getCalculation(instrumentId, accountId, agreementNumber, amount, productId, currency)
}
