package inv.network.entity.instrument

import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue

import java.math.BigDecimal
import java.math.BigDecimal.ZERO

data class InstrumentValue(
    /**
     * Данные облигации
     */
    val bondData: BondData = BondData(),
    /**
     * Цена закрытия за последнюю торговую сессию
     */
    val closePrice: BigDecimal? = null,
    /**
     * Валюта
     */
    val currency: String = "",
    /**
     * Время торговой сессии
     */
    val exchangeTime: Long = 0,
    /**
     * Самая высокая цена в заявках на покупку в биржевом стакане
     */
    val highBid: BigDecimal = BigDecimal(0),
    /**
     * Данные индекса
     */
    val indexData: IndexData? = null,
    /**
     * Цена закрытия за последнюю торговую сессию
     */
    val lastClosePrice: BigDecimal = BigDecimal(0),
    /**
     * Цена последней сделки
     */
    val lastPrice: BigDecimal? = null,
    /**
     * Лотность инструмента
     */
    val lotSize: Long = 0,
    /**
     * Самая низкая цена в заявках на продажу в биржевом стакане
     */
    val lowAsk: BigDecimal = BigDecimal(0),
    /**
     * Шаг изменения цены
     */
    val priceStep: BigDecimal = BigDecimal(0),
    /**
     * Статус (код) торговли по инструменту
     */
    val tradingStatus: String = "",
    /**
     * Время обновления котировки по данному инструменту
     */
    val updateTime: Long = 0,
    /**
     * Самая низкая цена в заявках на продажу в биржевом стакане
     */
    val offer: BigDecimal? = null,
    /**
     * Самая высокая цена в заявках на покупку в биржевом стакане
     */
    val bid: BigDecimal? = null,

    /**
     * Цена открытия за последнюю торговую сессию
     */
    val open: BigDecimal = BigDecimal.ZERO,

    /**
     * Дата расчётов
     */
    val settleDate: Long = 0,

    /**
     * Количество бумаг за сегодня
     */
    val volToDay:  BigDecimal = BigDecimal.ZERO,

    /**
     * Объем сегодня в руб
     */
    val valToDayRur:  BigDecimal = BigDecimal.ZERO,

    /**
     * Количество заявок на продажу по рыночной цене
     */
    val offerDepth: Long = 0,

    /**
     * Объём предложения по всем ценам
     */
    val offerDepthT: Long = 0,

    /**
     * Количество заявок на покупку по рыночной цене
     */
    val bidDepth: Long = 0,

    /**
     * Объём спроса по всем ценам
     */
    val bidDepthT: Long = 0,

    /**
     * Средневзвешенная цена дня
     */
    val WAPrice: BigDecimal = BigDecimal.ZERO,

    /**
     * Дата предыдущей цены закрытия
     */
    val prevDate: Long = 0
) {

    /**
     * Picks the first strictly positive price in this order: lastPrice, then bid, then offer, then
     * closePrice, else ZERO. compareTo ignores scale, and zero or negative counts as missing.
     * Example: lastPrice 0, bid null, offer 101.5 gives 101.5. Stored at construction, so copy()
     * recomputes it.
     */
    val validValue: BigDecimal = if (lastPrice == null || lastPrice.compareTo(ZERO) != 1) {
        if (bid != null && bid.compareTo(ZERO) == 1) {
            bid
        } else {
            if (offer != null && offer.compareTo(ZERO) == 1) {
                offer
            } else {
                if (closePrice != null && closePrice.compareTo(ZERO) == 1) {
                    closePrice
                } else {
                    ZERO
                }
            }
        }
    } else lastPrice

    /**
     * True whenever any of the four source prices is positive, since validValue falls back to ZERO
     * only when none is.
     */
    val hasValidValue: Boolean = validValue.compareTo(ZERO) == 1

    /**
     * Checks closePrice on its own, so this can be false while hasValidValue is true.
     */
    val hasValidClosePrice: Boolean = closePrice != null && closePrice.compareTo(ZERO) == 1

    /**
     * Only this exact status blocks trading. The empty default and any unknown status count as
     * available.
     */
    val isTradingAvailable: Boolean = tradingStatus != NOT_ACTIVE_FOR_TRADING_STATUS

    /**
     * Parsed again on every read, unlike the stored properties above.
     */
    val currencyType: CurrencyType
        get() = getCurrencyTypeFromValue(currency)

    // updateTime, open, settleDate, volToDay, valToDayRur and prevDate take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InstrumentValue

        // BigDecimal equals is scale-sensitive, so 1.0 and 1.00 differ here even though validValue
        // treats them alike.
        if (bondData != other.bondData) return false
        if (closePrice != other.closePrice) return false
        if (currency != other.currency) return false
        if (exchangeTime != other.exchangeTime) return false
        if (highBid != other.highBid) return false
        if (indexData != other.indexData) return false
        if (lastClosePrice != other.lastClosePrice) return false
        if (lastPrice != other.lastPrice) return false
        if (lotSize != other.lotSize) return false
        if (lowAsk != other.lowAsk) return false
        if (priceStep != other.priceStep) return false
        if (tradingStatus != other.tradingStatus) return false
        if (offer != other.offer) return false
        if (bid != other.bid) return false
        if (bidDepth != other.bidDepth) return false
        if (bidDepthT != other.bidDepthT) return false
        if (offerDepth != other.offerDepth) return false
        if (offerDepthT != other.offerDepthT) return false
        if (WAPrice != other.WAPrice) return false

        return true
    }

    /**
     * Must hash exactly the fields that equals compares. A field added to one must be added to the
     * other, or equal objects may hash differently.
     */
    override fun hashCode(): Int {
        var result = bondData.hashCode()
        result = 31 * result + (closePrice?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + exchangeTime.hashCode()
        result = 31 * result + highBid.hashCode()
        result = 31 * result + (indexData?.hashCode() ?: 0)
        result = 31 * result + lastClosePrice.hashCode()
        result = 31 * result + (lastPrice?.hashCode() ?: 0)
        result = 31 * result + lotSize.hashCode()
        result = 31 * result + lowAsk.hashCode()
        result = 31 * result + priceStep.hashCode()
        result = 31 * result + tradingStatus.hashCode()
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (bid?.hashCode() ?: 0)
        result = 31 * result + bidDepth.hashCode()
        result = 31 * result + bidDepthT.hashCode()
        result = 31 * result + offerDepth.hashCode()
        result = 31 * result + offerDepthT.hashCode()
        result = 31 * result + WAPrice.hashCode()
        return result
    }

    companion object {
        const val NOT_ACTIVE_FOR_TRADING_STATUS = "TRADING_NOT_AVAILABLE"
    }
}
