package ipomappers

import app.ipo.model.IpoTradeResult
import inv.feature.ipo.trade.impl.data.CommissionAltIpoQuery
import java.math.BigDecimal

/**
 * Reads the IPO order's commission and total from the commission query; an amount the server
 * leaves out counts as zero.
 */
class IpoTradeMapper {

    fun map(response: CommissionAltIpoQuery.CommissionAlt): IpoTradeResult = IpoTradeResult(
        commission = response.commissionBigDecimal ?: BigDecimal.ZERO,
        total = response.totalSumBigDecimal ?: BigDecimal.ZERO,
    )
}
