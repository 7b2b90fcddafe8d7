package portfolio.view

import inv.network.entity.enums.InstrumentType
import inv.util.format.Money
import java.math.BigDecimal

/**
 * @param totalBalance общая сумма текущих позиций вместе с облигациями. Для отображения позиции
 * "Всего на сумму" у облигации
 * @param bondCouponValue купон в рублях. Рассчитывается исходя из цены и купона/дохода облигации.
 * Например - 37,06 руб., <b>13,91% годовых</b>
 * @param bondYieldPercent доходность к погашению, с учетом полной отложенной цены облигации
 */
data class PortfolioAssetsViewState(
    val offerPrice: String,
    val offerPriceAllMarkets: String,
    val isPortfolioBlockVisible: Boolean,
    val portfolioPercent: Double,
    val instrumentCount: Long,
    val instrumentBlockedCount: Long,
    val accountCount: Int,
    val lastPrice: String,
    val currentPrice: String,
    val avgPosPrice: Money,
    val relativePercent: BigDecimal,
    val changeValue: String,
    val accountName: String,
    val isDiffPositive: Boolean,
    val isNotDiff: Boolean,
    val instrumentType: InstrumentType,
    val totalBalance: Money,
    val bondCouponValue: Money,
    val bondYieldPercent: String?


)
