package toggles

/**
 * The testing screens' remote settings: the links they open (the law on qualified investors, the
 * brokerage account, the trading apps' pages) by key, and the switches that pick their texts and
 * buttons.
 */
interface AnalyticsTracker {
    /** The link stored under [key], or null when the configuration holds none. */
    fun getLink(key: String): String?

    /** Whether the configuration holds a link to the law on qualified investors. */
    fun hasLawLink(): Boolean = !getLink("lawLink").isNullOrEmpty()

    /** Whether margin trading leads to the new online bank flow. */
    fun isNewSbolFlow(): Boolean

    /** The attempts dialog's name for [isNewSbolFlow]. */
    fun isNewSbolEnabled(): Boolean = isNewSbolFlow()

    /** Whether a passed test shows the new completion titles. */
    fun isCompletedTitleEnabled(): Boolean

    /** Whether margin trading is offered in the market. */
    val isObbeBexAvailable: Boolean
}
