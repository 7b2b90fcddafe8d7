package portfolios

/**
 * The market section's remote texts: the ETF section's texts by key, and the value that the
 * currency screen's text source hands on.
 */
interface ReadyPortfoliosChecker {

    /** Whether the dividend calendar shows the yield column (the withholding switch). */
    fun isWithholdingEnabled(): Boolean

    /** The market text under [key], or null when the config has none. */
    fun getString(key: String): String?

    val value: String?

    /** Whether the market screens are requested with the device time zone. */
    fun isEnabled(): Boolean

    /** Whether IOS bonds are offered in the bond list. */
    fun isAvailable(): Boolean

    /** Whether the market tab opens the composite main screen rather than the plain one. */
    fun isReady(): Boolean

    /** Whether the trading time includes the pre-morning session. */
    fun isPreMorningSessionEnabled(): Boolean

    /** Whether the market main screen shows the ETF banner. */
    fun isEtfBannerEnabled(): Boolean

    /** Whether the order confirmation compares the limit with the total the broker sends. */
    fun isTotalSumFromServerEnabled(): Boolean

    /** Whether the instrument's history tab shows the stop-loss block above the operations. */
    fun isStopLossEnabled(): Boolean

    /** Whether the market's daily review shows its labels and dates as the server sends them. */
    fun isRawLabel(): Boolean
}
