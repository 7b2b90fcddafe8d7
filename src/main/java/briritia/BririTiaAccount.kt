/*
 * Holds an account's positions and derives a per-currency balance from them. calculateBalance
 * keeps only currency-type positions in the requested currency on the account's market, which is
 * FOND for SCP accounts. It works out an available amount for each settlement mode of that market
 * and returns the smallest of them.
 */
package briritia

import inv.feature.portfolio.core.api.domain.model.position.Position
import inv.util.format.Money
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency

data class BririTiaAccount(
    val id: String,
    val marketType: MarketType,
    val name: String,
    val isScp: Boolean,
    val currencies: List<Currency>,
    val positions: List<Position>,
) {

    fun calculateBalance(currency: Currency): Money {
        // An SCP account is always treated as FOND, whatever its own marketType is.
        val marketType: MarketType = if (isScp) MarketType.FOND else this.marketType
        val filteredPositions = positions.filter { position ->
            position.marketType == marketType &&
                    position.currency == currency &&
                    position.positionType == Position.PositionType.CURRENCIES
        }

        // FX and the other markets have no modes, so their balance is always zero.
        val modes: Set<Position.Mode> = when (marketType) {
            MarketType.OTC -> setOf(Position.Mode.T0, Position.Mode.T1, Position.Mode.T2, Position.Mode.TX)
            MarketType.FX -> emptySet()
            MarketType.FOND -> setOf(Position.Mode.T0, Position.Mode.T1, Position.Mode.T2, Position.Mode.TX)
            MarketType.FORTS -> setOf(Position.Mode.T0, Position.Mode.T1, Position.Mode.T2, Position.Mode.TX)
            else -> emptySet()
        }

        // The balance is the smallest amount available across the settlement modes
        val available = modes
            .mapNotNull { amounts ->
                val opened = sumByStateAndMode(
                    filteredPositions,
                    Position.State.OPENED,
                    amounts
                )
                val blocked = sumByStateAndMode(
                    filteredPositions,
                    Position.State.BLOCKED,
                    amounts
                )
                // A mode with no opened positions is skipped even if it has blocked ones, and a
                // mode with no blocked positions counts its blocked amount as zero.
                if (opened != null) {
                    BririTiaAmountDetailed(opened, blocked ?: BigDecimal.ZERO)
                } else {
                    null
                }
            }
            .minOfOrNull { it.available } ?: BigDecimal.ZERO

        return Money(available, currency.currencyCode)

    }

    companion object {
        /**
         * Returns null rather than zero when no position matches, which lets the caller tell a
         * missing mode from one that sums to zero.
         */
        private fun sumByStateAndMode(
            positions: List<Position>,
            state: Position.State,
            mode: Position.Mode
        ): BigDecimal? =
            positions.filter { it.state == state && it.mode == mode }
                .takeIf { it.isNotEmpty() }
                ?.fold(BigDecimal.valueOf(0)) { acc, position -> acc + position.amount }

    }
}
