/*
 * Maps indicator source strings to RUDATA or SIR. UNKNOWN__ is kept out of the EnumType descriptor
 * and knownValues and serves only as the fallback.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class IndicatorSource(val rawValue: String) {
    RUDATA("RUDATA"),
    SIR("SIR"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType("IndicatorSource",
            listOf("RUDATA", "SIR")
        )

        fun knownValues(): Array<IndicatorSource> {
            return arrayOf(RUDATA, SIR)
        }

        /**
         * Any other string, including a lowercase "sir", resolves to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): IndicatorSource =
            values().find { it.rawValue == rawValue }
                    ?: UNKNOWN__

    }
}
