package app.market.bond

import java.math.BigDecimal
import ru.melrano.sberinvestor.market.models.domain.BondOffering

sealed class BondOrderParams {
    abstract val stringTradeItem: String
    abstract val stringTransitionType: String
    abstract val stringOrderType: String?
    abstract val bondOffering: BondOffering?
    abstract val lotsCount: Long
    abstract val sum: BigDecimal?
    abstract val byDeeplink: Boolean
    abstract val limitPrice: BigDecimal?

    data class BondOrderByOffering(
        val number: String,
        override val stringTradeItem: String,
        override val stringTransitionType: String,
        override val stringOrderType: String?,
        override val bondOffering: BondOffering?,
        override val lotsCount: Long,
        override val sum: BigDecimal?,
        override val byDeeplink: Boolean,
        override val limitPrice: BigDecimal?
    ) : BondOrderParams() {
        override fun toString(): String =
            "" + number + ", stringTradeItem=" + stringTradeItem + ", stringTransitionType=" + stringTransitionType +
                ", stringOrderType=" + stringOrderType + ", bondOffering=" + bondOffering + ", lotsCount=" + lotsCount +
                ", sum=" + sum + ", byDeeplink=" + byDeeplink + ", limitPrice=" + limitPrice + ")"
    }

    data class BuyByTickerClasscode(
        val classcode: String,
        val ticker: String,
        override val stringTradeItem: String,
        override val stringTransitionType: String,
        override val stringOrderType: String?,
        override val bondOffering: BondOffering?,
        override val lotsCount: Long,
        override val sum: BigDecimal?,
        override val byDeeplink: Boolean,
        override val limitPrice: BigDecimal?
    ) : BondOrderParams()
}
