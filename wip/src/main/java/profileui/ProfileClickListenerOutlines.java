package profileui;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment;

import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of ProfileClickListener (profileui/ProfileClickListener.java): cases 0 and 1
 * of its onClick switch, since no file in the build constructs the listener with those modes. They
 * go back into that switch when such a caller joins the build. Case 1 is back.
 */
public final class ProfileClickListenerOutlines {

    public static void onClick(int mode, BaseScopeFragment baseScopeFragment) {
        switch (mode) {
            // case 0
            case 0:
                NotificationsFragment notificationsFragment = (NotificationsFragment) baseScopeFragment;
                KProperty<Object>[] notificationsProperties = NotificationsFragment.delegatedProperties;
                notificationsFragment.getViewModel().onActionClick();
                return;
            // case 1
        }
    }
}
