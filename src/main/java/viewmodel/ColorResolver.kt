package viewmodel

import android.content.Context
import android.graphics.Color
import app.features.FeatureToggles
import app.settings.ThemeSettings
import ui.ViewModelScopes

/**
 * The look of the tutorials' topic screen: whether its new design is on (with the new, course
 * based tutorials), and the current theme's variant of a picture or colour (the dark one when the
 * dark theme is always on or, following the system, the device is in night mode).
 */
class ColorResolver(
    private val context: Context,
    private val themeSettings: ThemeSettings,
    private val toggles: FeatureToggles,
) {

    fun isEnabled(): Boolean = toggles.isCoursesSectionEnabled()

    fun isDarkTheme(): Boolean = if (themeSettings.isSystemDependentThemeEnabled()) {
        ViewModelScopes.isDarkTheme(context)
    } else {
        themeSettings.isDarkThemeAlwaysEnabled()
    }

    fun <T> themed(light: T, dark: T): T = if (isDarkTheme()) dark else light

    /** The colour of the current theme's variant; null when it doesn't parse. */
    fun parseColor(light: String, dark: String): Int? = runCatching { Color.parseColor(themed(light, dark)) }.getOrNull()
}
