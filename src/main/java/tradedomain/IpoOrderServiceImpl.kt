package tradedomain

import app.ipo.model.IpoTradeResult
import java.math.BigDecimal

/** Asks the trade repository for the commission and total of the purchase (no operation id). */
class IpoOrderServiceImpl(private val repository: IpoTradeRepository) : IpoOrderService {

    override suspend fun calculate(
        instrumentId: String,
        accountId: String,
        agreementNumber: String,
        amount: BigDecimal,
        currency: String,
    ): IpoTradeResult = repository.getCalculation(instrumentId, accountId, agreementNumber, amount, null, currency)
}
