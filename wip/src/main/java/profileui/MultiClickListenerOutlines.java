package profileui;

import android.view.View;

import profilebinding.ProfileSettingsBinding;

import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;

import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of MultiClickListener (profileui/MultiClickListener.java): the default case
 * of its onClick switch (the settings screen's dark theme), since the settings binding it casts to,
 * profilebinding.ProfileSettingsBinding with its darkThemeField, stands nowhere (the settings
 * screen's binding is databinding.ProfileSettingsFragmentBinding, with theme chips), and no file in
 * the build constructs the listener. It goes back into that switch when that binding joins.
 */
public final class MultiClickListenerOutlines {

    public static void onClick(int mode, Object target, Object arg) {
        switch (mode) {
            default:
                ProfileSettingsBinding settingsBinding = (ProfileSettingsBinding) target;
                ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) arg;
                KProperty<Object>[] settingsProperties = ProfileSettingsFragment.delegatedProperties;
                // Forces dark: the switch is checked and ALWAYS_DARK applied, whatever the current
                // state.
                settingsBinding.darkThemeField.setChecked(true);
                settingsFragment.applyThemeState(ThemeState.ALWAYS_DARK);
                return;
        }
    }
}
