package appearance

import android.content.Context
import inv.core.model.AppTheme
import ui.ViewModelScopes

/**
 * Whether the screen shows dark under this theme setting: the dark theme always, the system theme
 * when the device is in night mode. The selections' detail keeps light status bar icons only when
 * this is false.
 */
fun AppTheme.isTablet(context: Context): Boolean = when (this) {
    AppTheme.DARK_THEME -> true
    AppTheme.LIGHT_THEME -> false
    AppTheme.SYSTEM_THEME -> ViewModelScopes.isDarkTheme(context)
}
