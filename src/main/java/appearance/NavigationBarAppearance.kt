package appearance

/**
 * How a screen wants the navigation bar: light or dark icons and its color; null keeps the
 * current ones.
 */
interface NavigationBarAppearance {
    fun isLightNavigationBar(): Boolean?

    fun navigationBarColor(): Int?
}
