package order

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import inv.network.entity.enums.InstrumentType
import order.price.OrderPrice
import order.price.OrderPriceFormatter

import java.math.BigDecimal

/**
 * Параметры ордера, выбранные на экране экшена ордера
 */
class OrderParams {

    @JvmField
    var instrumentType: InstrumentType = InstrumentType.UNKNOWN
    @JvmField
    var ticker: String? = null
    @JvmField
    var isin: String? = null

    /**
     * Название
     */
    @JvmField
    var name: String? = null

    /**
     * id торговой площадки
     */
    @JvmField
    var boardId: String? = null

    /**
     * Код инструмента в торговой системе
     */
    var tradingCode: String? = null

    @JvmField
    var orderType: OrderType = defaultOrderType

    /**
     * id торгового счёта
     */
    @JvmField
    var accountId: String? = null

    /**
     * Начальная отметка юнита
     */
    @JvmField
    var unitSelector: BondUnitSelector? = null

    /**
     * Начальное количество. Может стать актуальным, если [unitSelector] говорит, что должны купить лоты или штуки актива.
     */
    @JvmField
    var unitCount: Long? = null

    /**
     * Размер лота
     */
    var lotSize: Int = 1

    /**
     * Начальное количество. Может стать актуальным, если [unitSelector] говорит, что должны купить в валюте.
     */
    @JvmField
    var amount: BigDecimal? = null

    /**
     * Calculator для вычисления количества с учётом комиссии.
     */
    @JvmField
    var valueCalculator: OrderPrice? = null

    /**
     * Calculator для вычисления количества с учётом комиссии
     */
    @JvmField
    var amountCalculator: OrderPrice? = null

    /**
     * Валюта, в которой осуществляется торговля бумагой
     */
    @JvmField
    var currency: String? = null

    /**
     * Стоимость актива по данным из платформы.
     */
    var marketData: TradeMarketData? = null

    /**
     * Изначальная цена до ручного изменения (актуально только для лимитной цены)
     */
    @JvmField
    var price: Float? = null

    /**
     * Тренд цены на момент обработки ордера (актуально только для лимитной цены)
     */
    @JvmField
    var priceChangeDirection: PriceChangeDirection? = null

    /**
     * Направление сделки
     */
    @JvmField
    var orderDirection: OrderDirection = defaultDirection

    // для кэширования расчётов
    @JvmField internal var priceCache: OrderPrice? = null
    /**
     * Starts at 0 and then follows the last changed unitCount.
     */
    var lastUnitId: Long = 0

    /**
     * Falls back to the stored unitSelector when none is passed. Returns null when no
     * amountCalculator is set.
     */
    fun calculateAmount(unitSelector: BondUnitSelector? = null) =
        amountCalculator?.pickValue(unitSelector ?: this.unitSelector)

    /**
     * Returns null until marketData is set. The selector falls back as in calculateAmount.
     */
    fun calculatePrice(unitSelector: BondUnitSelector? = null): BigDecimal? =
        marketData?.let { OrderPriceFormatter.selectRawValue(it, unitSelector ?: this.unitSelector) }

    fun updateQuantity(lotSize: Int, unitCount: Long) {
        this.lotSize = lotSize
        // lotSize is stored even when the count is unchanged. A new count becomes lastUnitId and
        // clears the currency amount.
        if (this.unitCount != unitCount) {
            this.unitCount = unitCount
            lastUnitId = unitCount
            amount = null
        }
    }

    /**
     * Rejects NaN and infinite prices before any state changes, since the conversion throws first.
     * A rejected call leaves price, direction and cache as they were.
     */
    fun updatePriceChange(price: Float, direction: PriceChangeDirection) {
        // бросает NumberFormatException для NaN и бесконечности
        price.toString().toBigDecimal()
        // Price and direction are replaced together. The cached price is dropped only when either
        // one differs, so repeating the same values keeps the cache.
        if (this.price != price || priceChangeDirection != direction) {
            this.price = price
            priceChangeDirection = direction
            priceCache = null
        }
    }

    companion object {
        val defaultDirection = OrderDirection.UNKNOWN

        val defaultOrderType = OrderType.MARKET
    }
}
