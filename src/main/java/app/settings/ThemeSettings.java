/*
 * Reads and writes two theme flags, system-dependent and always-dark, and reports the resulting
 * app theme.
 */
package app.settings;

import inv.core.model.AppTheme;

public interface ThemeSettings {

    boolean isDarkThemeAlwaysEnabled();

    void setSystemDependentThemeEnabled(boolean enabled);

    void setDarkThemeAlwaysEnabled(boolean enabled);

    AppTheme getAppTheme();

    boolean isSystemDependentThemeEnabled();
}
