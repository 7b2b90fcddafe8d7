package profileui;

import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.profile.impl.presentation.fragment.ProfilePreloginHelpFragment;

import ru.melrano.investor.R;
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog;
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment;
import kotlin.reflect.KProperty;

/**
 * Click listener of the prelogin help screen and of the profile entrance's change-authorization button (mode 1; mode 0, for the
 * notifications screen, waits in wip/). The fragment must be a ProfilePreloginHelpFragment or the cast throws ClassCastException.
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
        switch (mode) {
            case 1:
                ProfileEntranceFragment profileEntranceFragment = (ProfileEntranceFragment) baseScopeFragment;
                KProperty<Object>[] entranceProperties = ProfileEntranceFragment.delegatedProperties;
                // showNow adds the dialog to the child fragment manager at once. With a null tag
                // it cannot be found later by tag.
                new AuthChangeDialog().showNow(profileEntranceFragment.getChildFragmentManager(), null);
                return;
            default:
                ProfilePreloginHelpFragment profilePreloginHelpFragment = (ProfilePreloginHelpFragment) baseScopeFragment;
                // Dials the number held in the phone_from_abroad string resource.
                FragmentExtenstionsKt.dialPhone(profilePreloginHelpFragment, profilePreloginHelpFragment.getString(R.string.phone_from_abroad));
                return;
        }
    }
}
