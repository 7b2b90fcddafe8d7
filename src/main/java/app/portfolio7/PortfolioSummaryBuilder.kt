/*
 * Summarizes filled positions into an asset slice of per-instrument figures, per-currency balances
 * and the raw position list. Instruments come from open, non-zero securities positions that carry
 * instrument info. Each one pairs its quantity, cost and value with totals that PositionFilters
 * computes over all positions. Currencies come from non-zero positions in the default mode, and
 * each is balanced as opened quantity minus the currency's used sum.
 */
package app.portfolio7

import app.portfolio5.PositionFilters
import app.portfolio.slices.AssetSlice
import app.portfolio.slices.CurrencyInfo
import app.portfolio.slices.InstrumentInfo2
import app.position.filled.FilledPosition
import app.money2.diffOf
import app.money2.times
import app.money2.DecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.activity.t_2

object PortfolioSummaryBuilder {

    fun build(positions: List<FilledPosition>): AssetSlice {
        val allPositions = positions.map { it.position }
        val instruments = PositionFilters.filterNonZero(
            PositionFilters.openedPositions(PositionFilters.selectSecuritiesPositions(positions))
        )
            .mapNotNull { pos ->
                val p = pos.position
                // Positions without instrument info are skipped and do not appear in the
                // instrument map.
                val instr = pos.instrumentInfo ?: return@mapNotNull null
                val qty = p.quantity
                val planeVal = PositionFilters.sumByInstrument(positions, instr.id)
                // Unit cost is cost divided by quantity at scale 6, rounded half-up, and is null
                // for zero quantity; for example, avgPrice 10.5 and quantity 3 give cost 31.5 and
                // unit cost 10.500000.
                InstrumentInfo2(
                    instr.id,
                    qty,
                    planeVal,
                    qty.subtract(planeVal),
                    p.avgPrice * p.quantity,
                    p.value,
                    p.quantity.takeIf { !DecimalUtils.isZero(it) }?.let { nonZeroQty ->
                        (p.avgPrice * p.quantity)?.let { cost ->
                            cost.copy(value = cost.value.divide(nonZeroQty, 6, RoundingMode.HALF_UP))
                        }
                    },
                    diffOf(p.avgPrice * p.quantity, p.value),
                    p
                )
            }
            .associateBy { it.id }

        // Available sums the quantities of opened positions in that currency, zero ones included;
        // for example, quantities 100 and 50 with a used sum of 30 give available 150 and a
        // remainder of 120.
        val currenciesAndBalance =
            PositionFilters.filterNonZero(PositionFilters.selectPositionsForMode(positions, null))
                .mapNotNull { it.position.currency }
                .distinct()
                .associateBy(
                    keySelector = { currency -> currency },
                    valueTransform = { currency ->
                        val available = PositionFilters.openedPositions(
                            PositionFilters.selectPositionsForMode(positions, null)
                        )
                            .filter { it.position.currency == currency }
                            .fold(BigDecimal.valueOf(0)) { acc, v -> acc.add(v.position.quantity) }
                        val used = PositionFilters.sumByCurrency(currency, positions)

                        CurrencyInfo(
                            currency,
                            available,
                            used,
                            available.subtract(used)
                        )
                    }
                )
        return AssetSlice(instruments, currenciesAndBalance, allPositions)
    }
}
