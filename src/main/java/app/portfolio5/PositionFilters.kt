/*
 * Selects and sums portfolio positions by type, market, mode, state and currency. Securities come
 * from FOND TX, or FOND T2 only when no TX ones exist, plus OTC TX. Currency selection applies a
 * similar rule to rub positions and a fixed TX rule to other currencies, or, when a mode is given,
 * picks a single rub FOND position by balance. The sums keep only BLOCKED positions from those
 * selections, and every function is a plain list filter sharing the filterByMarketAndMode helper.
 */
package app.portfolio5

import app.money2.rubCurrency
import app.position.filled.FilledPosition
import decimals.DecimalUtils
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.api.domain.model.position.Position
import inv.feature.portfolio.core.api.domain.model.position.Position.Mode
import inv.feature.portfolio.core.api.domain.model.position.Position.State.BLOCKED
import inv.feature.portfolio.core.api.domain.model.position.Position.State.OPENED
import inv.util.instruments.InstrumentId
import inv.util.instruments.MarketType
import inv.util.instruments.MarketType.FOND
import inv.util.instruments.MarketType.FX
import inv.util.instruments.MarketType.OTC
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Currency

object PositionFilters {

    /**
     * Sums blocked securities amounts for one instrument, and an empty selection gives zero.
     */
    fun sumByInstrument(
        positions: List<FilledPosition>,
        instrumentId: InstrumentId
    ): BigDecimal = selectSecuritiesPositions(positions)
        .let { blockedPositions(it) }
        .filter { it.position.instrumentId == instrumentId }
        .sumOf { it.position.amount }

    /**
     * Works like sumByInstrument but over currency positions of every mode, matched by currency.
     */
    fun sumByCurrency(
        currencyCode: Currency,
        positions: List<FilledPosition>,
    ): BigDecimal = selectPositionsForMode(positions, null)
        .let { blockedPositions(it) }
        .filter { it.position.currency == currencyCode }.sumOf { it.position.amount }

    /**
     * The account numbers become the receiver, so in checks each position against that list and
     * drops positions of other agreements.
     */
    fun filterByAgreement(positions: List<FilledPosition>, agreement: Agreement): List<FilledPosition> =
        with(agreement.accounts.map { it.agreementNumber }) {
            positions.filter { it.position.agreementNumber in this }
        }

    fun selectSecuritiesPositions(
        positions: List<FilledPosition>,
    ): List<FilledPosition> = positions
        .filter { it.position.positionType == Position.PositionType.SECURITIES }
        .let { position ->
            val fond = position.filterByMarketAndMode(FOND to Mode.TX)
            // The fallback looks at the whole list: if any FOND TX position exists, every FOND T2
            // one is left out; FOND positions come before OTC ones.
            val fondT2 = if (fond.isEmpty()) position.filterByMarketAndMode(FOND to Mode.T2) else fond
            val otcMode = position.filterByMarketAndMode(OTC to Mode.TX)
            fondT2 + otcMode
        }

    /**
     * The positions whose data the summaries rely on: the securities that selectSecuritiesPositions
     * picks and the positions of every mode that selectPositionsForMode(null) picks.
     */
    fun selectRelevant(positions: List<FilledPosition>): List<FilledPosition> =
        selectSecuritiesPositions(positions) + selectPositionsForMode(positions, null)

    fun selectPositionsForMode(
        list: List<FilledPosition>,
        mode: Mode?
    ): List<FilledPosition> {
        // With a mode, at most one rub position is returned, ahead of the non-rub TX positions,
        // and rub OTC and FX positions are not part of this branch.
        if (mode != null) {
            val onlyCurrencies = list.filter { it.position.positionType == Position.PositionType.CURRENCIES }
            val (myCurReservePositions, otherCurReservePositions) = onlyCurrencies.partition { it.position.currency == rubCurrency }
            // Among opened rub groups per mode, pick the one with the smallest opened-minus-blocked balance
            val rubFondPosition = myCurReservePositions
                .filter { it.position.marketType == MarketType.FOND }
                .filter { pos -> pos.position.mode >= mode }
                .groupBy { it.position.mode }
                .values.mapNotNull { group ->
                    group.find { it.position.state == OPENED }?.let {
                        // Balance adds OPENED and subtracts BLOCKED amounts, ignores other states,
                        // and skips groups with no OPENED position. Example: group A with opened
                        // 100 and blocked 30 gives 70, group B with opened 50 gives 50, so the
                        // first opened position of B is returned; on a tie the group met first
                        // wins.
                        it to group.fold(ZERO) { acc, fondPosition ->
                            when (fondPosition.position.state) {
                                OPENED -> acc + fondPosition.position.amount
                                BLOCKED -> acc - fondPosition.position.amount
                                else -> acc
                            }
                        }
                    }
                }.minByOrNull { it.second }
                ?.first

            // Non-rub positions ignore the requested mode and are taken only from the TX mode of
            // FOND, OTC or FX.
            val reservePositions = otherCurReservePositions
                .filterByMarketAndMode(
                    FOND to Mode.TX,
                    OTC to Mode.TX,
                    FX to Mode.TX
                )

            if (rubFondPosition != null) {
                return listOf(rubFondPosition) + reservePositions
            }
            return reservePositions
        } else {
            return list
                .filter { it.position.positionType == Position.PositionType.CURRENCIES }
                .let { position ->
                    val myCurReservePositions = position.filter { it.position.currency == rubCurrency }
                    val otherCurReservePositions = position.filter { it.position.currency != rubCurrency }

                    val rFond = myCurReservePositions.filterByMarketAndMode(FOND to Mode.TX)
                    // Rub T2 positions are used only when no rub FOND TX position exists; rub OTC
                    // and FX TX positions and then non-rub TX positions follow.
                    val rT2 = if (rFond.isEmpty()) {
                        myCurReservePositions.filterByMarketAndMode(FOND to Mode.T2)
                    } else {
                        rFond
                    }

                    rT2 + myCurReservePositions.filterByMarketAndMode(
                        OTC to Mode.TX,
                        FX to Mode.TX
                    ) + otherCurReservePositions.filterByMarketAndMode(
                        FOND to Mode.TX,
                        OTC to Mode.TX,
                        FX to Mode.TX
                    )
                }
        }
    }

    /**
     * Возвращает только заблокированные позиции.
     */
    fun blockedPositions(positions: List<FilledPosition>) = positions
        .filter { it.position.state == Position.State.BLOCKED }

    /**
     * Возвращает отфильтрованные позиции с ненулевыми суммами.
     */
    fun filterNonZero(positions: List<FilledPosition>): List<FilledPosition> {
        return positions.filter { position ->
            DecimalUtils.isNonZero(position.position.amount)
        }
    }

    /**
     * Возвращает отфильтрованный список позиций с кодом состояния: [Position.State.OPENED]
     */
    fun openedPositions(positions: List<FilledPosition>): List<FilledPosition> {
        return positions.filter { it.position.state == Position.State.OPENED }
    }

    /**
     * A position passes when its market and mode equal one of the given pairs, and with no pairs
     * nothing passes. Being declared inside the object, it is callable only where PositionFilters
     * is in scope.
     */
    fun List<FilledPosition>.filterByMarketAndMode(vararg mm: Pair<MarketType, Mode>) =
        filter {
            (it.position.marketType to it.position.mode) in listOf(*mm)
        }
}
