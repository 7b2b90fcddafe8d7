package inv.core.model

/**
 * The app's theme choice: always light, always dark, or following the system setting.
 */
enum class AppTheme {
    LIGHT_THEME,
    DARK_THEME,
    SYSTEM_THEME,
}
