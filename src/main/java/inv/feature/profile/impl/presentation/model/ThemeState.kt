package inv.feature.profile.impl.presentation.model

/**
 * The app theme the profile lets the user choose; ThemeViewModel relies on this declaration order.
 */
enum class ThemeState {
    SYSTEM,
    ALWAYS_DARK,
    ALWAYS_LIGHT,
}
