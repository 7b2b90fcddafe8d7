/*
 * Observer that, on every change, shows the permanent biometrics lockout alert on the new-auth
 * entrance delegate's fragment, with a single neutral button whose action does nothing. Unlike the
 * variant-based observers, it has one fixed behavior and ignores the emitted value.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;

import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class ProfileLockoutPermanentHandler implements Observer {

    /**
     * Supplies the fragment that hosts the alert and provides its strings.
     */
    public final NewAuthProfileEntranceFragmentDelegate delegate;

    public ProfileLockoutPermanentHandler(NewAuthProfileEntranceFragmentDelegate newAuthProfileEntranceFragmentDelegate) {
        this.delegate = newAuthProfileEntranceFragmentDelegate;
    }

    @Override
    public final void onChanged(Object obj) {
        NewAuthProfileEntranceFragmentDelegate newAuthProfileEntranceFragmentDelegate = this.delegate;
        AlertExtensionsKt.showAlert(newAuthProfileEntranceFragmentDelegate.fragment, newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_title), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_message), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.alert_dialog_button_neutral), () -> Unit.INSTANCE, null, null, null, null, false);
    }
}
