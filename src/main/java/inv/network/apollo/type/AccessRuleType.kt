/*
 * Maps the schema's access rule strings to enum constants, with UNKNOWN__ as the catch-all for
 * unmatched input.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Enum value of the access rule type
 */
enum class AccessRuleType(val rawValue: String) {
    SHOW_FULL("SHOW_FULL"),
    SHOW_SHORT("SHOW_SHORT"),
    HIDE("HIDE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("AccessRuleType", listOf("SHOW_FULL", "SHOW_SHORT", "HIDE"))
        fun knownValues(): Array<AccessRuleType> {
            return arrayOf(SHOW_FULL, SHOW_SHORT, HIDE)
        }
        fun safeValueOf(rawValue: String): AccessRuleType {
            // Exact, case-sensitive match, so "show_full" yields UNKNOWN__, and "UNKNOWN__"
            // matches itself.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
