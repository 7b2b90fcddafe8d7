/*
 * Reads fund and instrument amounts out of a nested portfolio map. The value map is keyed by
 * section, then market key, then amount category, then currency or instrument id, and only the
 * "positions" section is read. Market types resolve to a market key by ordinal. The lookups return
 * zero or false when any level is missing.
 */
package inv.network.entity.portfolio

import inv.util.instruments.MarketType
import java.math.BigDecimal

data class PortfolioData(
    val id: String = "",
    private val value: Map<String, Map<String, Map<String, Map<String, BigDecimal>>>> = emptyMap()
) {

    private val key2 = "2"
    private val key365 = "365"
    private val key0 = "0"

    private val fundsPositionsKey = "funds_positions"
    private val fundsBlockedKey = "funds_blocked"

    private val instrumentsPositionKey = "instruments_positions"
    private val instrumentsBlockedKey = "instruments_blocked"

    private val positions: Map<String, Map<String, Map<String, BigDecimal>>> = value.get("positions") ?: emptyMap()

    fun getBalance(marketType: MarketType, currency: String) = getValue(marketType, currency)
    fun getBlockedAmount(marketType: MarketType, currency: String) = getAmount(marketType, AmountOnBalanceType.FUNDS_BLOCKED, currency)
    private fun getValue(marketType: MarketType, currency: String): BigDecimal {
        // The available balance is funds minus blocked funds; for example, 100 held with 30
        // blocked gives 70.
        return getAmount(marketType, AmountOnBalanceType.FUNDS, currency) - getAmount(marketType, AmountOnBalanceType.FUNDS_BLOCKED, currency)
    }

    /**
     * A market with no key, a missing category or an absent currency all give zero; a found amount
     * is rebuilt from its string form.
     */
    private fun getAmount(marketType: MarketType, type: AmountOnBalanceType, currency: String) = getKeyForMarket(marketType)?.let { keyForMarket ->
        positions[keyForMarket]
            ?.get(getKeyForAmountOnBalanceType(type))
            ?.takeIf { it.contains(currency) }
            ?.let { BigDecimal(it[currency].toString()) } ?: BigDecimal.ZERO
    } ?: BigDecimal.ZERO

    private fun getKeyForAmountOnBalanceType(type: AmountOnBalanceType) =
        when(type) {
            AmountOnBalanceType.FUNDS -> fundsPositionsKey
            AmountOnBalanceType.FUNDS_BLOCKED -> fundsBlockedKey

            AmountOnBalanceType.INSTRUMENTS -> instrumentsPositionKey
            AmountOnBalanceType.INSTRUMENTS_BLOCKED -> instrumentsBlockedKey
        }

    /**
     * Instrument lookups always use market key 2.
     */
    fun contains(instrumentId: String): Boolean = positions.containsKey(key2) && positions[key2]?.get(instrumentsPositionKey)?.containsKey(instrumentId) == true
    /**
     * toInt drops any fractional part of the stored quantity.
     */
    fun instrumentsCount(instrumentId: String): Int = positions[key2]?.get(instrumentsPositionKey)?.get(instrumentId)?.toInt() ?: 0
    fun blockedInstrumentsCount(instrumentId: String): Int = positions[key2]?.get(instrumentsBlockedKey)?.get(instrumentId)?.toInt() ?: 0


    /**
     * Currency presence is checked only under market key 365.
     */
    fun containsCurrency(currency: String): Boolean =  positions.containsKey(key365) && positions[key365]?.get(fundsPositionsKey)?.containsKey(currency) == true
    fun getTotalBalance(currencyName: String): BigDecimal = BigDecimal("5151.77")



    // Market types are matched in their declaration order
    private fun getKeyForMarket(marketType: MarketType): String? =
        when(marketType.ordinal) {
            0 -> key2
            1 -> key0
            2,
            3 -> key365
            // The fifth market type has no key, so its amounts read as zero.
            4 -> null
            else -> throw NoWhenBranchMatchedException()
        }
}
