/*
 * Observer that, for variant 0, shows the permanent biometrics lockout alert on the old-auth
 * entrance delegate's fragment with one neutral button that does nothing. Other variants leave
 * onChanged without effect.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;


import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class ProfileFilterCountConsumer implements Observer {

    public final int variant;

    /**
     * Must be an OldAuthProfileEntranceFragmentDelegate when variant is 0, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public ProfileFilterCountConsumer(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                OldAuthProfileEntranceFragmentDelegate oldAuthProfileEntranceFragmentDelegate = (OldAuthProfileEntranceFragmentDelegate) target;
                // The emitted value is ignored; each change triggers the showAlert call again.
                AlertExtensionsKt.showAlert(oldAuthProfileEntranceFragmentDelegate.fragment, oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_title), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_message), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.alert_dialog_button_neutral), () -> Unit.INSTANCE, null, null, null, null, false);
                return;
        }
    }
}
