package uitheme

import android.content.Context
import inv.core.model.AppTheme
import ui.ViewModelScopes

/**
 * Whether this theme setting shows the dark theme: the system theme follows the device's night
 * mode.
 */
fun AppTheme.isDarkTheme(context: Context): Boolean = when (this) {
    AppTheme.DARK_THEME -> true
    AppTheme.LIGHT_THEME -> false
    AppTheme.SYSTEM_THEME -> ViewModelScopes.isDarkTheme(context)
}
