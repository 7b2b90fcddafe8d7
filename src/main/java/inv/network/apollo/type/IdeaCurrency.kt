/*
 * Maps raw currency strings to enum entries and falls back to UNKNOWN__ for any string that no
 * entry matches.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class IdeaCurrency(
    val rawValue: String,
) {
    RUB("RUB"),
    USD("USD"),
    EUR("EUR"),
    CHF("CHF"),
    CNY("CNY"),
    GBP("GBP"),
    GBX("GBX"),
    KZT("KZT"),
    /**
     * This entry is left out of both the EnumType list and knownValues.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("IdeaCurrency",
            listOf("RUB", "USD", "EUR", "CHF", "CNY", "GBP", "GBX", "KZT"),
        )

        fun knownValues(): kotlin.Array<IdeaCurrency> = arrayOf(
            RUB,
            USD,
            EUR,
            CHF,
            CNY,
            GBP,
            GBX,
            KZT,
        )

        /**
         * The match on rawValue is exact and case-sensitive, so "USD" gives USD but "usd" gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): IdeaCurrency = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
