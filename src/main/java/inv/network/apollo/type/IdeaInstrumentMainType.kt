/*
 * Maps the instrument-type strings used by ideas to enum constants. It exposes an Apollo EnumType
 * descriptor and knownValues, and both leave out UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class IdeaInstrumentMainType(val rawValue: String) {
    BOND("BOND"),
    CURRENCY("CURRENCY"),
    EUR_BOND("EUR_BOND"),
    FOREIGN_STOCK("FOREIGN_STOCK"),
    FUNDS("FUNDS"),
    STOCK_AND_DR("STOCK_AND_DR"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType("IdeaInstrumentMainType",
            listOf("BOND", "CURRENCY", "EUR_BOND", "FOREIGN_STOCK", "FUNDS", "STOCK_AND_DR")
        )

        fun knownValues(): Array<IdeaInstrumentMainType> {
            return arrayOf(BOND, CURRENCY, EUR_BOND, FOREIGN_STOCK, FUNDS, STOCK_AND_DR)
        }

        /**
         * The lookup is case-sensitive and checks every constant, so "FUNDS" gives FUNDS, while
         * "funds" or any unlisted string gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): IdeaInstrumentMainType =
            values().find { it.rawValue == rawValue }
                    ?: UNKNOWN__

    }
}
