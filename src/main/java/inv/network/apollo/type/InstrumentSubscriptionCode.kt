/*
 * Converts subscription-limit validation strings into enum constants. The three known codes say
 * whether no limit, the per-instrument limit or the overall limit was reached. safeValueOf turns
 * any other string into UNKNOWN__, so new codes do not break parsing. knownValues leaves the
 * fallback out.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Код валидации ограниченного количества подписок
 *
 * Known values: SUBSCRIPTION_LIMIT_NO_REACHED, SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED,
 * SUBSCRIPTION_ALL_LIMIT_REACHED
 */
enum class InstrumentSubscriptionCode(val rawValue: String) {
    SUBSCRIPTION_LIMIT_NO_REACHED(rawValue =
            "SUBSCRIPTION_LIMIT_NO_REACHED"
    ),
    SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED(rawValue =
            "SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED"
    ),
    SUBSCRIPTION_ALL_LIMIT_REACHED(rawValue =
            "SUBSCRIPTION_ALL_LIMIT_REACHED"
    ),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__(rawValue =
            "UNKNOWN__"
    );

    companion object {
        /**
         * The schema type lists only the three known raw values, and UNKNOWN__ is not among them.
         */
        val type: EnumType = EnumType("InstrumentSubscriptionCode",
                listOf(
                        "SUBSCRIPTION_LIMIT_NO_REACHED",
                        "SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED",
                        "SUBSCRIPTION_ALL_LIMIT_REACHED"
                )
        )

        /**
         * Matching is exact and case-sensitive, so "subscription_all_limit_reached" falls through
         * to UNKNOWN__. Unlike valueOf, it never throws.
         */
        fun safeValueOf(rawValue: String): InstrumentSubscriptionCode = values().find {
            it.rawValue == rawValue
        } ?: UNKNOWN__

        /**
         * Returns a fresh array of the three real codes and, unlike values(), excludes UNKNOWN__.
         */
        fun knownValues(): Array<InstrumentSubscriptionCode> {
            return arrayOf( SUBSCRIPTION_LIMIT_NO_REACHED,
                    SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED,
                    SUBSCRIPTION_ALL_LIMIT_REACHED)
        }
    }
}
