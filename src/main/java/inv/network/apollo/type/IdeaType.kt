/*
 * Maps the strings "BUY" and "SELL" to constants, with UNKNOWN__ as the fallback. The EnumType
 * descriptor and knownValues omit that fallback.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class IdeaType(val rawValue: String) {
    BUY("BUY"),
    SELL("SELL"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType("IdeaType",
            listOf("BUY", "SELL")
        )

        fun knownValues(): Array<IdeaType> {
            return arrayOf(BUY, SELL)
        }

        /**
         * Only exact matches count, so "buy" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): IdeaType =
            values().find { it.rawValue == rawValue }
                    ?: UNKNOWN__

    }
}
