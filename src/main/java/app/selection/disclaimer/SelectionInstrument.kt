/*
 * Models an instrument in a selection as either a stock or a bond, both reachable through a shared
 * ticker.
 */
package app.selection.disclaimer

import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.impl.domain.model.BondDateType
import java.time.Period

sealed interface SelectionInstrument {

    val ticker: String

    data class Stock(
        override val ticker: String,
        val isin: String,
        val classCode: String,
        val logoUrl: String,
        val badgeType: BadgeType,
        val name: String,
        val value: String?
    ) : SelectionInstrument

    /**
     * Unlike a stock, a bond carries an optional maturity as a Period, an optional profit string
     * and a BondDateType instead of a value.
     */
    data class Bond(
        override val ticker: String,
        val isin: String,
        val classCode: String,
        val logoUrl: String,
        val badgeType: BadgeType,
        val name: String,
        val dateMaturity: Period?,
        val profit: String?,
        val type: BondDateType
    ) : SelectionInstrument
}
