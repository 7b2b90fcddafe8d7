/*
 * Maps the strings DAY, WEEK and MONTH to enum constants, and maps any other string to UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class OtcGranularity(
  val rawValue: String
) {
    DAY("DAY"),

    WEEK("WEEK"),

    MONTH("MONTH"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        @Suppress("UNUSED_VARIABLE")
        val type = EnumType("OtcGranularity",
                listOf("DAY", "WEEK", "MONTH")
                )

        /**
         * Leaves out UNKNOWN__, like the list given to EnumType, so new constants go in both.
         */
        fun knownValues(): Array<inv.network.apollo.type.OtcGranularity> = arrayOf(
                DAY,
                WEEK,
                MONTH
        )

        /**
         * Scans values() in order and compares rawValue exactly, so "WEEK" gives WEEK while "week"
         * or "HOUR" gives UNKNOWN__; the literal "UNKNOWN__" also matches, because values()
         * includes it.
         */
        fun safeValueOf(rawValue: String): inv.network.apollo.type.OtcGranularity {
            for (enumValue in values()) {
                if (enumValue.rawValue == rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
