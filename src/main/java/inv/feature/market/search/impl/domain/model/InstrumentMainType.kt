package inv.feature.market.search.impl.domain.model

/**
 * The instrument main types that the market search looks in; [code] is the main type name that the
 * instrument data carries (case aside), as the instrument filter's main types name it.
 */
enum class InstrumentMainType(val code: String) {
    STOCK("stock_and_dr"),
    BOND("bond"),
    BPIF("funds"),
    FIXED_ANNUITY("FIXED_ANNUITY");

    object InstrumentMainTypeMapper {
        /** The type whose code is [name], case ignored; null for any other name. */
        fun fromName(name: String): InstrumentMainType? =
            values().firstOrNull { it.code.equals(name, ignoreCase = true) }
    }
}
