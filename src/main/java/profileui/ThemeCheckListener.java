/*
 * Maps the checked radio of the theme group to a ThemeState and applies it through the theme
 * fragment.
 */
package profileui;

import inv.feature.profile.impl.presentation.fragment.ProfileThemeFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;

import ru.pellalor.nova.components.editable.CheckableFieldGroup;
import ru.melrano.investor.R;

public final class ThemeCheckListener implements CheckableFieldGroup.OnGroupCheckedChangeListener {
    public final ProfileThemeFragment fragment;

    public ThemeCheckListener(ProfileThemeFragment profileThemeFragment) {
        this.fragment = profileThemeFragment;
    }

    @Override // ru.pellalor.nova.components.editable.CheckableFieldGroup.OnGroupCheckedChangeListener
    public final void onGroupCheckedChanged(int checkedId) {
        ProfileThemeFragment fragment = this.fragment;
        // Dark maps to ALWAYS_DARK, light to ALWAYS_LIGHT and auto to SYSTEM. Any other checked ID
        // matches no branch and leaves the theme unchanged.
        if (checkedId == R.id.radio_theme_dark) {
            fragment.applyTheme(ThemeState.ALWAYS_DARK);
        } else if (checkedId == R.id.radio_theme_light) {
            fragment.applyTheme(ThemeState.ALWAYS_LIGHT);
        } else if (checkedId == R.id.radio_theme_auto) {
            fragment.applyTheme(ThemeState.SYSTEM);
        }
    }
}
