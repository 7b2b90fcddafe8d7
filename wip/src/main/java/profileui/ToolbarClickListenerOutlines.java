package profileui;

import androidx.appcompat.widget.Toolbar;

import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;

import kotlin.reflect.KProperty;

import unnamed.RouterUtils;

/**
 * Moved unchanged out of ToolbarClickListener (profileui/ToolbarClickListener.java): the default
 * branch of its onClick switch, since no file in the build constructs the listener with a mode
 * other than 0. It goes back into that switch when such a caller joins the build.
 */
public final class ToolbarClickListenerOutlines {

    public static void onClick(int mode, Toolbar toolbar) {
        switch (mode) {
            // default
            default:
                KProperty<Object>[] settingsProperties = ProfileSettingsFragment.delegatedProperties;
                RouterUtils.goBack(RouterUtils.findViewRouter(toolbar));
                return;
        }
    }
}
