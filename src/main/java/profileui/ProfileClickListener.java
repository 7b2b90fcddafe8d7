package profileui;

import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.profile.impl.presentation.fragment.ProfilePreloginHelpFragment;

import ru.melrano.investor.R;

/**
 * Click listener of the prelogin help screen (modes 0 and 1, for two other screens, wait in
 * wip/). The fragment must be a ProfilePreloginHelpFragment or the cast throws ClassCastException.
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
            default:
                ProfilePreloginHelpFragment profilePreloginHelpFragment = (ProfilePreloginHelpFragment) baseScopeFragment;
                // Dials the number held in the phone_from_abroad string resource.
                FragmentExtenstionsKt.dialPhone(profilePreloginHelpFragment, profilePreloginHelpFragment.getString(R.string.phone_from_abroad));
                return;
        }
    }
}
