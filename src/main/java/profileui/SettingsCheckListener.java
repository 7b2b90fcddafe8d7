/*
 * Forwards a settings checkbox change to the fragment's auth delegate, cast to
 * ProfileEntranceFragment.EntranceActions.
 */
package profileui;

import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class SettingsCheckListener implements DesignCheckableField.CheckChangeListener {
    public final ProfileSettingsFragment fragment;

    public SettingsCheckListener(ProfileSettingsFragment profileSettingsFragment) {
        this.fragment = profileSettingsFragment;
    }

    @Override // ru.pellalor.nova.components.editable.DesignCheckableField.CheckChangeListener
    public final void onCheckedChanged(int id, boolean checked) {
        ProfileSettingsFragment fragment = this.fragment;
        // While the fragment's initialCheck flag is true, every change is dropped. Only the
        // checked state is passed on, not the id.
        if (!fragment.initialCheck) {
            ((ProfileEntranceFragment.EntranceActions) fragment.authDelegate).onCheckChanged(checked);
        }
    }
}
