package appearance

/**
 * How a screen wants both system bars: the status bar's icons (null keeps the current ones) and
 * color (null keeps it), whether the screen draws under the bars, and the navigation bar as in
 * [NavigationBarAppearance].
 */
interface SystemBarAppearance : NavigationBarAppearance {
    fun isLightStatusBar(): Boolean?

    fun isFullScreen(): Boolean

    fun statusBarColor(): Int?
}
