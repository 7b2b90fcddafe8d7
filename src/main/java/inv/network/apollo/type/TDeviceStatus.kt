/*
 * Maps device status strings to enum constants. For any unmatched input, safeValueOf returns
 * UNKNOWN__ instead of throwing, and both knownValues and the EnumType list leave that fallback
 * out.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class TDeviceStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    NOT_ACTIVE("NOT_ACTIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun knownValues() = arrayOf(
            ACTIVE,
            NOT_ACTIVE,
        )

        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        val type = EnumType("TDeviceStatus",
            listOf(
                "ACTIVE",
                "NOT_ACTIVE",
            )
        )
    }
}
