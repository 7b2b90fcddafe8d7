/*
 * Applies the stored app theme as AppCompatDelegate's default night mode at startup.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.di.navigation.NavigationModule
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import app.settings.ThemeSettings
import inv.core.model.AppTheme

class AppCompatDelegateInitializer : ScopeInitializer<Unit>() {
    private val themeProvider by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ThemeSettings>(ThemeSettings::class, null, null)
    }

    override val dependencies: List<NavigationModule> = listOf(NavigationModule)

    override fun createScoped(context: Context) {
        // The when has no else branch, so it must cover every AppTheme value. Light turns night
        // mode off, dark turns it on, and system follows the device setting.
        val theme = themeProvider.getAppTheme().let {
            when (it) {
                AppTheme.LIGHT_THEME -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.DARK_THEME -> AppCompatDelegate.MODE_NIGHT_YES
                AppTheme.SYSTEM_THEME -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }
        // The default is global to AppCompat activities, not set per activity.
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
