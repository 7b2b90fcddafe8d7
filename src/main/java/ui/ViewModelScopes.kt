package ui

import android.content.Context
import android.content.res.Configuration

/**
 * Reads the device's current configuration: night mode and screen size class.
 */
object ViewModelScopes {

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isLightTheme(context: Context): Boolean = !isDarkTheme(context)

    /** A smallest width of 600 dp or more is the usual tablet threshold. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
