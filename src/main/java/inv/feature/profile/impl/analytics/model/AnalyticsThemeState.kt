package inv.feature.profile.impl.analytics.model

/**
 * The theme sent with the profile's Theme Select event; value is the event parameter.
 */
enum class AnalyticsThemeState(@JvmField val value: String) {
    THEME_SYSTEM("System"),
    THEME_DARK("Dark"),
    THEME_LIGHT("Light"),
}
