/*
 * Keeps the chosen app theme in ThemeSettings and publishes it as LiveData. The constructor reads
 * the stored theme once and posts the matching state. setTheme writes the two settings flags,
 * updates the LiveData and applies the AppCompat night mode.
 */
package profile.theme;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.appcompat.app.AppCompatDelegate;
import app.settings.ThemeSettings;

import inv.feature.profile.impl.presentation.model.ThemeState;

import kotlin.NoWhenBranchMatchedException;

public final class ThemeViewModel extends ViewModel {

    public final ThemeSettings themeSettings;
    public final MutableLiveData<ThemeState> mutableTheme;
    /**
     * Same object as mutableTheme, so writes through either field reach the same observers.
     */
    public final MutableLiveData<ThemeState> theme;

    public ThemeViewModel(ThemeSettings themeSettings) {
        this.themeSettings = themeSettings;
        this.mutableTheme = new MutableLiveData();
        this.theme = this.mutableTheme;
        ThemeState state;
        // The mapping goes by the ordinal of the stored theme: 0 is light, 1 is dark and 2 is
        // system, so reordering that enum changes the result.
        switch(this.themeSettings.getAppTheme().ordinal()) {
            case 0:
                state = ThemeState.ALWAYS_LIGHT;
                break;
            case 1:
                state = ThemeState.ALWAYS_DARK;
                break;
            case 2:
                state = ThemeState.SYSTEM;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.theme.setValue(state);
    }

    public final void setTheme(ThemeState theme) {
        // Ordinal 0 means system-dependent, 1 means always dark and 2 means always light; any
        // other ordinal changes nothing.
        switch(theme.ordinal()) {
            case 0:
                this.themeSettings.setSystemDependentThemeEnabled(true);
                this.themeSettings.setDarkThemeAlwaysEnabled(false);
                this.mutableTheme.setValue(ThemeState.SYSTEM);
                // -1 is MODE_NIGHT_FOLLOW_SYSTEM, and the 2 and 1 below are MODE_NIGHT_YES and
                // MODE_NIGHT_NO.
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            case 1:
                this.themeSettings.setSystemDependentThemeEnabled(false);
                this.themeSettings.setDarkThemeAlwaysEnabled(true);
                this.mutableTheme.setValue(ThemeState.ALWAYS_DARK);
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            case 2:
                this.themeSettings.setSystemDependentThemeEnabled(false);
                this.themeSettings.setDarkThemeAlwaysEnabled(false);
                this.mutableTheme.setValue(ThemeState.ALWAYS_LIGHT);
                AppCompatDelegate.setDefaultNightMode(1);
        }

    }
}
