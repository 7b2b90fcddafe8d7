package app.instrument4

import java.math.BigDecimal
import java.util.Currency

data class InstrumentMarketData(
    val ticker: String,
    val classCode: String,
    val bidPrice: BigDecimal,
    val offer: BigDecimal,
    val lastPrice: BigDecimal,
    val closePrice: BigDecimal,
    val currency: Currency?,
    val tradingStatus: String,
    val bondData: BondData,
    val mainPrice: BigDecimal,
    val mainPriceStep: BigDecimal,
    val mainPriceLimit: BigDecimal,
    val open: BigDecimal,
    val exchangeTime: Long,
    val exchangeTimeSuffix: Long,
    val priceStep: BigDecimal,
    val updateTime: Long,
    val lastClosePrice: BigDecimal,
    val lastCloseTime: BigDecimal,
    val lastCloseDate: BigDecimal,
    val settleDate: Long,
    val offerDepth: Long,
    val offerDepthT: Long,
    val bidDepth: Long,
    val bidDepthT: Long,
    val wAPrice: BigDecimal,
    val prevDate: Long,
) {
    data class BondData(
        val bondFaceValue: BigDecimal,
        val bondFaceValueNext: BigDecimal?,
        val bondFaceValueLast: BigDecimal?,
        val spread: BigDecimal,
        val accruedInterest: BigDecimal,
        val yieldDateType: String,
        val effectiveYield: BigDecimal,
    ) {
        override fun toString(): String =
            "BondData(bondFaceValue=$bondFaceValue" + "" + "$bondFaceValueNext" + "" + "$bondFaceValueLast" +
                ", spread=$spread, accruedInterest=$accruedInterest, yieldDateType=$yieldDateType" +
                ", effectiveYield=$effectiveYield" + ""
    }

    override fun toString(): String =
        "InstrumentMarketData(ticker=$ticker, classCode=$classCode" + "" + "$bidPrice, offer=$offer" +
            ", lastPrice=$lastPrice, closePrice=$closePrice, currency=$currency, tradingStatus=$tradingStatus" +
            ", bondData=$bondData, mainPrice=$mainPrice" + "" + "$mainPriceStep" + "" + "$mainPriceLimit" +
            ", open=$open, exchangeTime=$exchangeTime" + "" + "$exchangeTimeSuffix, priceStep=$priceStep" +
            ", updateTime=$updateTime, lastClosePrice=$lastClosePrice" + "" + "$lastCloseTime" + "" +
            "$lastCloseDate, settleDate=$settleDate, offerDepth=$offerDepth, offerDepthT=$offerDepthT" +
            ", bidDepth=$bidDepth" + "" + "$bidDepthT, wAPrice=$wAPrice, prevDate=$prevDate)"
}
