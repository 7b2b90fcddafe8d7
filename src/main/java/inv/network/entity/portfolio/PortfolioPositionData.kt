/*
 * Holds a client's portfolio positions and answers per-instrument questions (held count, average
 * price, current value, blocked count) and balance questions over them. Most queries filter items
 * by key, mode and state and then fold a BigDecimal sum. Balances take a different path: positions
 * are grouped by market section, each group is priced in roubles for that section's mode, and the
 * rouble total is converted into the requested currency and rounded. The mode used for the FOND
 * section depends on isScpSupportEnabled and on the positions themselves, so balance results can
 * change when items change.
 */
package inv.network.entity.portfolio

import inv.network.ExchangeRateGetterTransient
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.MainType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.marketType
import inv.network.extensions.plus
import inv.network.extensions.sum
import inv.network.extensions.zeroResult
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import decimals.divideScaled
import decimals.isZero
import decimals.roundMoney
import java.math.BigDecimal
import java.math.MathContext

data class PortfolioPositionData(
    val items: List<PositionItem> = listOf(),
    val isScpSupportEnabled: Boolean = false,
    val clientId: String = ""
) {

    fun instrumentCount(
        instrument: Instrument,
        currencyName: String = "",
        state: State
    ): BigDecimal {
        // Currency instruments are matched by currencyName under TX mode and always in the OPENED
        // state, so the state argument only affects other instruments.
        val filtered = when (instrument.instrumentType) {
            InstrumentType.CURRENCY -> {
                items.filter {
                    it.key == currencyName && it.mode == Mode.TX.value && it.state == State.OPENED.value
                }
            }
            else -> items.filter {
                // For non-currency instruments the mode comes from the instrument's market type,
                // e.g. FORTS requires the "T0" mode value.
                it.key == instrument.ticker && it.mode == getModeByMarketType(instrument.marketType).value &&
                        it.state == state.value
            }
        }
        return filtered.fold(BigDecimal.ZERO) { accumulator, element ->
            accumulator.add(element.count)
        }
    }

    fun containsInstrument(instrument: InstrumentInfo): Boolean {
        // A null classCode on the query matches positions of any class code.
        return items.find { ite ->
            ite.key == instrument.key &&
                    (instrument.classCode == null || ite.classCode == instrument.classCode) &&
                    ite.state == State.OPENED.value
        } != null
    }

    fun instrumentPrice(instrument: InstrumentInfo): BigDecimal {
        val values = items.filter { ite ->
            ite.key == instrument.key &&
                    (instrument.mode?.value?.let { it == ite.mode } ?: true) &&
                    ite.state == State.OPENED.value
        }.map {
            it.avgPosPrice
        }

        // This is a plain mean of per-position average prices, not weighted by count: positions
        // priced 100 and 200 give 150 even if their counts differ.
        return if (values.isNotEmpty()) {
            values.fold(BigDecimal.ZERO) { acc, value ->
                acc.add(value)
            }.divide(BigDecimal(values.size), MathContext.DECIMAL128)
        } else {
            // With no matching open position the price is zero, not an error.
            BigDecimal.ZERO
        }
    }

    fun instrumentCount(instrument: InstrumentInfo): BigDecimal {
        return items.filter { ite ->
            ite.key == instrument.key &&
                    (instrument.mode?.value?.let { it == ite.mode } ?: true) &&
                    ite.state == State.OPENED.value
        }.fold(BigDecimal.ZERO) { acc, item ->
            acc + item.count
        }
    }

    fun blockedInstrumentsCount(instrument: Instrument, currencyName: String = ""): BigDecimal {
        return when (instrument.instrumentType) {
            InstrumentType.CURRENCY -> {
                items.filter {
                    it.key == currencyName && it.positionState == State.BLOCKED
                }
            }
            else -> items.filter {
                // Unlike the currency branch, other instruments must also match the class code;
                // blocked state is read through positionState rather than the raw state string.
                it.key == instrument.ticker && it.classCode == instrument.classcode &&
                        it.positionState == State.BLOCKED
            }
        }.fold(BigDecimal.ZERO) { accumulator, element ->
            accumulator.add(element.count)
        }
    }

    private fun checkEmptyDataIfNeeded(amount: BigDecimal, checkEmpty: Boolean, exceptionIfEmpty: Exception): InvestorResult<BigDecimal> {
        // When checkEmpty is false the amount passes through as Success, including zero.
        return if (checkEmpty) {
            amount.checkNotZero(exceptionIfEmpty)
        } else InvestorResult.Success(amount)
    }

    private fun getTotalBalanceInternal(
        filteredPositions: List<PositionItem>,
        currencyType: CurrencyType,
        resultInfos: List<InstrumentAvgInfo>?,
        exchangeRates: ExchangeRateGetterTransient,
        checkEmpty: Boolean,
    ): InvestorResult<BigDecimal> {
        // Only the FOND, FORTS, OTC and FX sections are read below; positions in any other section
        // do not count toward the balance.
        val groupBySection = filteredPositions.groupBy { it.positionSection }

        // A section with no positions contributes zeroResult, so the sum below still succeeds.
        val fondAmount: InvestorResult<BigDecimal> = groupBySection[MarketType.FOND]?.toBalanceFromGroup(getModeByMarketType(MarketType.FOND), resultInfos, exchangeRates, checkEmpty) ?: zeroResult
        val fortsAmount: InvestorResult<BigDecimal> = groupBySection[MarketType.FORTS]?.toBalanceFromGroup(Mode.T0, resultInfos, exchangeRates, checkEmpty) ?: zeroResult
        val otcAmount: InvestorResult<BigDecimal> = groupBySection[MarketType.OTC]?.toBalanceFromGroup(Mode.TX, resultInfos, exchangeRates, checkEmpty) ?: zeroResult
        val fxAmount: InvestorResult<BigDecimal> = groupBySection[MarketType.FX]?.toBalanceFromGroup(Mode.TX, resultInfos, exchangeRates, checkEmpty) ?: zeroResult
        // Every section amount is already in roubles, so the total is converted once from RUB into
        // the target currency and then rounded.
        return (fondAmount + fortsAmount + otcAmount + fxAmount).flatMap {
            convertValue(it, CurrencyType.RUB, currencyType, exchangeRates).map { it.roundMoney() }
        }
    }

    private fun List<PositionItem>.toBalanceFromGroup(
        targetMode: Mode,
        resultInfos: List<InstrumentAvgInfo>?,
        exchangeRates: ExchangeRateGetterTransient, checkEmpty: Boolean
    ): InvestorResult<BigDecimal> {
        // Positions whose mode differs from the section's mode are skipped, e.g. a FOND position
        // in T2 while the FOND mode resolves to TX.
        val targetModePositions = this.filter { it.positionMode == targetMode }

        val amountFromSecurities = targetModePositions
            .filter { it.positionType == Type.SECURITIES }
            .fold(InvestorResult.Success(BigDecimal.ZERO) as InvestorResult<BigDecimal>) { acc: InvestorResult<BigDecimal>, p: PositionItem ->
                val amount = if (resultInfos != null) {
                    // The average-price record must match on class code, ticker and the mode
                    // derived from its market code.
                    val filterAvgInfo = resultInfos.firstOrNull { it.classcode == p.classCode && this@PortfolioPositionData.getModeByMarketType(MarketType.fromMarketCode(it.marketCode)).value == p.mode && it.ticker == p.key }
                    val avgAmount = if (filterAvgInfo != null) {
                        // Bond prices are quoted as a percentage of the face value
                        if (filterAvgInfo.mainType == MainType.BOND || filterAvgInfo.mainType == MainType.EUR_BOND)
                            (p.avgPosPrice * filterAvgInfo.bondFaceValue).divideScaled(BigDecimal(100), 2) * p.count
                        else (p.avgPosPrice * p.count)
                    } else (p.avgPosPrice * p.count)
                    // With checkEmpty set, each security amount goes through checkNotZero with
                    // AvgPosEmptyException; otherwise it passes through unchanged.
                    checkEmptyDataIfNeeded(avgAmount, checkEmpty, AvgPosEmptyException)
                } else checkEmptyDataIfNeeded(p.value, checkEmpty, PositionValueEmptyException)

                // Each amount is converted to roubles before being added, so positions in
                // different currencies can be summed.
                acc + amount.flatMap { p.getSum(it, exchangeRates) }
            }

        // For cash positions the count is the money amount itself; the checkEmpty check is not
        // applied to them.
        val amountFromCurrencies = targetModePositions
            .filter {
                it.positionType == Type.CURRENCIES
            }.map { p ->
                p.getSum(p.count, exchangeRates)
            }.sum()

        return (amountFromSecurities + amountFromCurrencies)
    }

    // Converts the amount from the position currency into roubles
    private fun PositionItem.getSum(
        amount: BigDecimal,
        exchangeRates: ExchangeRateGetterTransient
    ): InvestorResult<BigDecimal> {
        return (when (this.positionCurrency) {
            // Positions whose currency is UNKNOWN contribute zero instead of being converted.
            CurrencyType.UNKNOWN -> {
                InvestorResult.Success(BigDecimal.ZERO)
            }
            else -> {
                val cost = amount
                convertValue(cost, this.positionCurrency, CurrencyType.RUB, exchangeRates)
            }
        })
    }

    fun getTotalBalance(
        currencyType: CurrencyType,
        exchangeRates: ExchangeRateGetterTransient,
        checkEmpty: Boolean
    ): InvestorResult<BigDecimal> {
        // Only opened positions count, and resultInfos is null, so securities are valued at their
        // current value.
        val activePositions = this.items.filter { it.positionState == State.OPENED }
        return getTotalBalanceInternal(activePositions, currencyType, null, exchangeRates, checkEmpty)
    }

    fun getAvgTotalBalance(
        currencyType: CurrencyType,
        resultInfos: List<InstrumentAvgInfo>?,
        exchangeRates: ExchangeRateGetterTransient,
    ): InvestorResult<BigDecimal> {
        val activePositions = this.items.filter { it.positionState == State.OPENED }
        // Securities are valued at cost from resultInfos, and the empty check is always on.
        return getTotalBalanceInternal(activePositions, currencyType, resultInfos, exchangeRates, true)
    }

    fun getAmount(currencyType: CurrencyType, marketType: MarketType): BigDecimal {
        // Keeps only opened cash positions of the given section and currency; filterAmount then
        // narrows them by key.
        val activePositions = this.filter(items, marketType, currencyType) { it.positionSection == marketType && it.positionCurrency == currencyType && it.positionState == State.OPENED && it.positionType == Type.CURRENCIES }
        // The amount is converted from the position currency to roubles and back, using the
        // default exchange rates.
        val activeAmount = getTotalBalanceInternal(activePositions, currencyType, null, ExchangeRateGetterTransient.DEFAULT, false).asAlwaysSuccessful()
        // Example: 1000 USD opened and 200 USD blocked on FX give 800.
        return activeAmount.minus(getBlockedAmount(currencyType, marketType))
    }

    fun getBlockedAmount(currencyType: CurrencyType, marketType: MarketType): BigDecimal {
        // Uses the same selection as getAmount, but for blocked cash positions.
        val blockedPositions = this.filter(items, marketType, currencyType) { it.positionSection == marketType && it.positionCurrency == currencyType && it.positionState == State.BLOCKED && it.positionType == Type.CURRENCIES }
        return getTotalBalanceInternal(blockedPositions, currencyType, null, ExchangeRateGetterTransient.DEFAULT, false).asAlwaysSuccessful()
    }

    fun instrumentOfferValue(instrument: InstrumentInfo): BigDecimal {
        // Sums cost basis (average price times count) over the matching open positions.
        return items.filter { ite ->
            ite.key == instrument.key &&
                    (instrument.mode?.value?.let { it == ite.mode } ?: true) &&
                    ite.state == State.OPENED.value
        }.fold(BigDecimal.ZERO) { acc, item ->
            acc + (item.avgPosPrice * item.count)
        }
    }

    fun instrumentCurrentPrice(instrument: Instrument, currencyName: String = ""): BigDecimal {
        val filtered = when (instrument.instrumentType) {
            InstrumentType.CURRENCY -> {
                items.filter {
                    it.key == currencyName && it.mode == Mode.TX.value && it.state == State.OPENED.value
                }
            }
            else -> items.filter {
                // Non-currency instruments are always looked up in T2 mode here, whatever their
                // market.
                it.key == instrument.ticker && it.mode == Mode.T2.value &&
                        it.state == State.OPENED.value
            }
        }
        // Despite the method's name, this adds up the positions' value fields rather than a
        // per-unit price.
        return filtered.map { it.value }
            .fold(BigDecimal.ZERO) { acc, value ->
                acc + value
            }
    }

    fun blockedInstrumentCount(instrument: InstrumentInfo): BigDecimal {
        return items.filter { ite ->
            ite.key == instrument.key && ite.classCode == instrument.classCode &&
                    ite.positionState == State.BLOCKED
        }.fold(BigDecimal.ZERO) { acc, item ->
            acc + item.count
        }
    }

    fun instrumentAmountOfPurchased(instrument: InstrumentInfo): BigDecimal {
        return items.filter { ite ->
            ite.key == instrument.key &&
                    (instrument.mode?.value?.let { it == ite.mode } ?: true) &&
                    ite.state == State.OPENED.value
        }.fold(BigDecimal.ZERO) { acc, item ->
            acc + (item.avgPosPrice * item.count)
        }
    }

    fun instrumentCurrentValue(instrument: InstrumentInfo): BigDecimal {
        return items.filter { ite ->
            ite.key == instrument.key &&
                    (instrument.mode?.value?.let { it == ite.mode } ?: true) &&
                    ite.state == State.OPENED.value
        }.fold(BigDecimal.ZERO) { acc, item ->
            acc + item.value
        }
    }

    /**
     * Each null argument disables that criterion; with all of them null every item is returned.
     */
    fun getFilteredPositions(
        key: String? = null,
        classCode: String? = null,
        mode: String? = null,
        account: String? = null,
        type: String? = null,
        state: String? = null,
        section: String? = null
    ): List<PositionItem> = items.filter {
        (key == null || it.key == key) &&
                (classCode == null || it.classCode == classCode) &&
                (mode == null || it.mode == mode) &&
                (account == null || it.account == account) &&
                (type == null || it.type == type) &&
                (state == null || it.state == state) &&
                (section == null || it.section == section)
    }

    fun getModeByMarketType(marketType: MarketType): Mode {
        return when (marketType) {
            MarketType.OTC -> Mode.TX
            MarketType.FORTS -> Mode.T0
            MarketType.FX -> Mode.TX
            MarketType.FOND -> {
                // With SCP support the FOND mode is TX as soon as any FOND position uses it
                return if (isScpSupportEnabled) {
                    val fondPositions = items.filter { it.positionSection == MarketType.FOND }
                    if (fondPositions.any { it.positionMode == Mode.TX }) {
                        Mode.TX
                    } else {
                        Mode.T2
                    }
                } else {
                    Mode.T2
                }
            }
            else -> {
                // Market types not listed above map to Mode.UNKNOWN.
                Mode.UNKNOWN
            }
        }
    }

    private fun getAmountInternal(filteredPositions: List<PositionItem>, mode: Mode, requiredState: State, currencyType: CurrencyType, exchangeRates: ExchangeRateGetterTransient): InvestorResult<BigDecimal>? {
        val positions = filteredPositions.filter { it.positionState == requiredState && it.positionMode == mode }
        // This returns null rather than zero when no position is in the required state and mode, so callers
        // can tell an absent mode from an empty one.
        if (positions.isEmpty()) return null
        return positions.toBalanceFromGroup(mode, null, exchangeRates, false).flatMap {
            // Like getTotalBalanceInternal, the rouble total is converted into the requested
            // currency and rounded.
            convertValue(it, CurrencyType.RUB, currencyType, exchangeRates).map { it.roundMoney() }
        }
    }

    private fun filterAmount(marketType: MarketType, commonFilteredPositions: List<PositionItem>, currencyType: CurrencyType, isUseNewMarketModes: Boolean = false): List<PositionItem> {
        return when(marketType) {
            // For OTC and FX, only positions whose key equals the currency's enum name are kept,
            // e.g. "USD".
            MarketType.OTC -> commonFilteredPositions.filter { it.key == currencyType.name }
            MarketType.FX -> commonFilteredPositions.filter { it.key == currencyType.name }
            // Without new market modes or SCP support, FOND keeps only positions keyed "RUB",
            // whatever currency was requested.
            MarketType.FOND -> commonFilteredPositions.filter { it.key == if (isUseNewMarketModes || isScpSupportEnabled) currencyType.name else "RUB" }
            else -> commonFilteredPositions
        }
    }

    private fun filter(
        positions: List<PositionItem>,
        marketType: MarketType,
        currencyType: CurrencyType,
        isUseNewMarketModes: Boolean = false,
        predicate: (PositionItem) -> Boolean
    ): List<PositionItem> {
        // The caller's predicate is applied first; the section-specific key filter is applied to
        // what remains.
        val commonFilteredPositions = positions.filter(predicate)
        val positionsRubFiltered = filterAmount(marketType, commonFilteredPositions, currencyType, isUseNewMarketModes)
        return positionsRubFiltered
    }

    private fun getAmountForState(filteredOpenedPositions: List<PositionItem>, currencyType: CurrencyType, requiredState: State, mode: Mode): BigDecimal? {
        // Null means there is no position in that state and mode; the default exchange rates are
        // used.
        val opened = getAmountInternal(filteredOpenedPositions, mode, requiredState, currencyType, ExchangeRateGetterTransient.DEFAULT)
        return opened?.asAlwaysSuccessful()
    }

    fun getAmountDetailedForBririTia(currencyType: CurrencyType,
                                     marketType: MarketType,
                                     isUseNewMarketModes: Boolean = false
    ): AmountDetailed? {
        // Unlike getAmount, state is not filtered here, so opened and blocked positions are both
        // passed on and split per mode below.
        val opened = filter(items, marketType, currencyType, isUseNewMarketModes) { it.positionSection == marketType && it.positionCurrency == currencyType && it.positionType == Type.CURRENCIES }
        val modes = if (isUseNewMarketModes) {
            // Choosing the mode list decides which modes are tried below; a mode with no opened
            // position yields no entry.
            getModesForMarketTypeBririTia(marketType)
        } else getModesForMarketType(marketType)
        return modes.mapNotNull { mode ->
            val availableAmount = getAmountForState(opened, currencyType, State.OPENED, mode)
            val blockedAmount = getAmountForState(opened, currencyType, State.BLOCKED, mode)
            return@mapNotNull if (availableAmount != null) {
                // A mode with opened funds but nothing blocked reports zero as blocked.
                AmountDetailed(availableAmount, blocked = blockedAmount ?: BigDecimal.ZERO)
            } else null
        }.filter { !(isUseNewMarketModes && it.available.isZero()) }
            .minByOrNull { it.available }
    }
}
