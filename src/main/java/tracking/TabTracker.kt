package tracking

/**
 * Analytics of the host's bottom tabs: one call per tab click, plus the connection alert shown
 * over them.
 */
interface TabTracker {
    fun trackPreLoginAuthTabClick()

    fun trackMarketTabClick()

    fun trackNewsTabNoClientClick()

    fun trackHelpTabClick()

    fun trackMarketTabNoClientClick()

    fun trackProfileTabClick()

    fun trackConnectionAlertShow()

    fun trackPortfolioTabClick()

    fun trackNewsTabClick()
}
