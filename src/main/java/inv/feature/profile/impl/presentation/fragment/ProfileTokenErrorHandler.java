/*
 * Observer for a token error whose reaction depends on variant: 0 posts a show flag to the
 * new-auth delegate's parent fragment manager. Any other value shows the no-connection alert on
 * the old-auth delegate's fragment. The emitted value is never read.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;

import inv.coreui.fragment.FragmentDelegate;

import kotlin.TuplesKt;


import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class ProfileTokenErrorHandler implements Observer {

    public final int variant;

    /**
     * Cast to the new-auth delegate for variant 0 and to the old-auth delegate otherwise, so the
     * pair passed to the constructor must agree.
     */
    public final FragmentDelegate delegate;

    public ProfileTokenErrorHandler(FragmentDelegate fragmentDelegate, int variant) {
        this.variant = variant;
        this.delegate = fragmentDelegate;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        FragmentDelegate fragmentDelegate = this.delegate;
        switch (variant) {
            case 0:
                NewAuthProfileEntranceFragmentDelegate newAuthProfileEntranceFragmentDelegate = (NewAuthProfileEntranceFragmentDelegate) fragmentDelegate;
                // Publishes a result under the key profile_token_error with show set to true; any
                // reaction is left to the listener registered for that key on the parent manager.
                newAuthProfileEntranceFragmentDelegate.fragment.getParentFragmentManager().setFragmentResult("profile_token_error", BundleKt.bundleOf(TuplesKt.to("show", Boolean.TRUE)));
                return;
            default:
                OldAuthProfileEntranceFragmentDelegate oldAuthProfileEntranceFragmentDelegate = (OldAuthProfileEntranceFragmentDelegate) fragmentDelegate;
                // Reuses the no-connection strings with a neutral button whose action does
                // nothing.
                AlertExtensionsKt.showAlert(oldAuthProfileEntranceFragmentDelegate.fragment, oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_no_connection_title), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_no_connection_message), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.alert_dialog_button_neutral), () -> Unit.INSTANCE, null, null, null, null, false);
                return;
        }
    }
}
