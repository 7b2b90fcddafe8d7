package inv.core.navigation

/**
 * Tells the screens which main tab the user is on. The host activity reports each tab change; a
 * screen asks whether the user has switched tabs since it last asked.
 */
interface AppNavListener {

    /**
     * The main tabs that report themselves. The chat tab has none.
     */
    enum class NavScreen {
        PORTFOLIO_SCREEN,
        MARKET_SCREEN,
        NEWS_SCREEN,
        HELP_SCREEN,
        PROFILE_SCREEN,
    }

    /**
     * The tab selected last, or null before the first selection.
     */
    val selectedItem: NavScreen?

    fun setSelectedItem(screen: NavScreen)

    /**
     * True once after the selected tab changed; the next call gives false until it changes again.
     */
    fun hasNavigated(): Boolean
}
