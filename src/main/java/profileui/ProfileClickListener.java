package profileui;

import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment;
import inv.feature.profile.impl.presentation.fragment.ProfilePreloginHelpFragment;

import kotlin.reflect.KProperty;

import ru.melrano.investor.R;

/**
 * One click listener shared by three fragments. mode picks the branch, and fragment must be the
 * matching type or the cast throws ClassCastException.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseScopeFragment fragment;

    public ProfileClickListener(BaseScopeFragment baseScopeFragment, int mode) {
        this.mode = mode;
        this.fragment = baseScopeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        BaseScopeFragment baseScopeFragment = this.fragment;
        // Any mode other than 0 or 1 takes the help branch, so an unlisted mode still casts to
        // ProfilePreloginHelpFragment.
        switch (mode) {
            case 0:
                NotificationsFragment notificationsFragment = (NotificationsFragment) baseScopeFragment;
                KProperty<Object>[] notificationsProperties = NotificationsFragment.delegatedProperties;
                notificationsFragment.getViewModel().onActionClick();
                return;
            case 1:
                ProfileEntranceFragment profileEntranceFragment = (ProfileEntranceFragment) baseScopeFragment;
                KProperty<Object>[] entranceProperties = ProfileEntranceFragment.delegatedProperties;
                // showNow adds the dialog to the child fragment manager at once. With a null tag
                // it cannot be found later by tag.
                new AuthChangeDialog().showNow(profileEntranceFragment.getChildFragmentManager(), null);
                return;
            default:
                ProfilePreloginHelpFragment profilePreloginHelpFragment = (ProfilePreloginHelpFragment) baseScopeFragment;
                KProperty<Object>[] preloginProperties = ProfilePreloginHelpFragment.delegatedProperties;
                // Dials the number held in the phone_from_abroad string resource.
                FragmentExtenstionsKt.callPhone(profilePreloginHelpFragment, profilePreloginHelpFragment.getString(R.string.phone_from_abroad));
                return;
        }
    }
}
