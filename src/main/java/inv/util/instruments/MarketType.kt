package inv.util.instruments

/**
 * Market section of an account or instrument. Market codes are the constant names;
 * a code that matches none gives UNKNOWN.
 */
enum class MarketType {
    FOND,
    FORTS,
    FX,
    OTC,
    UNKNOWN;

    companion object {
        /** The BPI screens' names of the stock and derivatives markets. */
        @JvmField val FM = FOND
        @JvmField val FG = FORTS

        fun fromCode(code: String?): MarketType = values().firstOrNull { it.name == code } ?: UNKNOWN

        fun fromMarketCode(code: String?): MarketType = fromCode(code)

        fun byCode(code: String?): MarketType = fromCode(code)

        fun parse(code: String?): MarketType = fromCode(code)
    }
}
