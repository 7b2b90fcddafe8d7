/*
 * Maps instrument-type strings to enum constants, adding INDX, NOTES and MIXED to the set used by
 * IdeaInstrumentMainType. The EnumType descriptor and knownValues list the same nine names and
 * exclude UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class InstrumentMainType(val rawValue: String) {
    BOND("BOND"),
    CURRENCY("CURRENCY"),
    EUR_BOND("EUR_BOND"),
    FOREIGN_STOCK("FOREIGN_STOCK"),
    FUNDS("FUNDS"),
    INDX("INDX"),
    STOCK_AND_DR("STOCK_AND_DR"),
    NOTES("NOTES"),
    MIXED("MIXED"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType("InstrumentMainType",
            listOf("BOND", "CURRENCY", "EUR_BOND", "FOREIGN_STOCK", "FUNDS", "INDX", "STOCK_AND_DR", "NOTES", "MIXED")
        )

        fun knownValues(): Array<InstrumentMainType> {
            return arrayOf(BOND, CURRENCY, EUR_BOND, FOREIGN_STOCK, FUNDS, INDX, STOCK_AND_DR, NOTES, MIXED)
        }

        /**
         * The lookup searches all ten constants, so "UNKNOWN__" maps to itself and an unlisted
         * string such as "OPTION" maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): InstrumentMainType =
            values().find { it.rawValue == rawValue }
                    ?: UNKNOWN__

    }
}
