/*
 * Click handler that picks its action by an integer mode fixed at construction, with target and
 * arg holding whatever that mode needs.
 */
package profileui;

import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;

import kotlin.reflect.KProperty;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public MultiClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object arg = this.arg;
        Object target = this.target;
        // Any mode other than 0 falls through the switch and the click is ignored.
        switch (mode) {
            case 0:
                // Mode 0 needs target to be a ProfileTariffInfoFragment and arg a String, and
                // opens that string as a URL from the fragment. Other types throw
                // ClassCastException.
                ProfileTariffInfoFragment tariffFragment = (ProfileTariffInfoFragment) target;
                String url = (String) arg;
                FragmentExtenstionsKt.openUrl(tariffFragment, url);
                return;
        }
    }
}
