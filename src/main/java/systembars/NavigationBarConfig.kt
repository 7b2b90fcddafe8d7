package systembars

/**
 * A screen's wishes for the navigation bar: light or dark icons and its colour; null keeps the
 * current value.
 */
interface NavigationBarConfig {
    val isLightNavigationBar: Boolean?
    val navigationBarColor: Int?
}
