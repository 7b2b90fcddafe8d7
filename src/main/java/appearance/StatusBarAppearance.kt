package appearance

/**
 * How a screen wants the status bar: light or dark icons (null keeps the current ones), its color
 * (null keeps it), and whether the screen's root gets the window insets applied for it (false
 * when the screen handles the insets itself).
 */
interface StatusBarAppearance {
    fun isLightStatusBar(): Boolean?

    fun shouldApplyWindowInsets(): Boolean

    fun statusBarColor(): Int?
}
