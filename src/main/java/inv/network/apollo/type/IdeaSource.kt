/*
 * Maps idea source strings to enum constants. The EnumType descriptor and knownValues list only
 * INVEST_IDEI and SIR, and never UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class IdeaSource(val rawValue: String) {
    INVEST_IDEI("INVEST_IDEI"),
    SIR("SIR"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType("IdeaSource",
            listOf("INVEST_IDEI", "SIR")
        )

        fun knownValues(): Array<IdeaSource> {
            return arrayOf(INVEST_IDEI, SIR)
        }

        /**
         * Unmatched strings such as "OTHER" fall back to UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): IdeaSource =
            values().find { it.rawValue == rawValue }
                    ?: UNKNOWN__

    }
}
