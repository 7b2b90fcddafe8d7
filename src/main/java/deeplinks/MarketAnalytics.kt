package deeplinks

/**
 * Analytics of the market lists opened by a deep link.
 */
interface MarketAnalytics {

    /** The list named by [target] was opened from a deep link; [from] is its source, if known. */
    fun openDeepLink(target: String, from: String?)
}
