/*
 * Stores theme choices as two booleans in the private "theme" preferences file, each setter
 * writing with apply, and derives the app theme from them.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import inv.core.model.AppTheme;

public final class ThemeSettingsStore implements ThemeSettings {

    public final SharedPreferences prefs;

    public ThemeSettingsStore(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        this.prefs = prefs;
    }

    @Override
    public final boolean isDarkThemeAlwaysEnabled() {
        return prefs.getBoolean("dark_theme_always_enabled", false);
    }

    @Override
    public final void setSystemDependentThemeEnabled(final boolean enabled) {
        prefs.edit().putBoolean("system_dependent_theme_enabled", enabled).apply();
    }

    @Override
    public final void setDarkThemeAlwaysEnabled(final boolean enabled) {
        prefs.edit().putBoolean("dark_theme_always_enabled", enabled).apply();
    }

    @Override
    public final AppTheme getAppTheme() {
        // The system flag wins: with it on, the result is SYSTEM_THEME whatever the dark flag
        // says; with it off, dark on gives DARK_THEME and dark off gives LIGHT_THEME.
        return isSystemDependentThemeEnabled() ? AppTheme.SYSTEM_THEME : isDarkThemeAlwaysEnabled() ? AppTheme.DARK_THEME : AppTheme.LIGHT_THEME;
    }

    @Override
    public final boolean isSystemDependentThemeEnabled() {
        // Defaults to true, so before anything is saved getAppTheme returns SYSTEM_THEME.
        return prefs.getBoolean("system_dependent_theme_enabled", true);
    }

}
