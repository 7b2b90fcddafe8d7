/*
 * Observer whose job is chosen by variant: 0 shows the biometrics lockout alert on the new-auth
 * entrance delegate's fragment. Any other value passes each emitted value on to a Kotlin function
 * held as the target.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class ProfileBiometricsLockoutHandler implements Observer {

    public final int variant;

    /**
     * Its type must match variant: a NewAuthProfileEntranceFragmentDelegate for 0 and a Function1
     * otherwise, or the cast in onChanged throws ClassCastException.
     */
    public final Object target;

    public ProfileBiometricsLockoutHandler(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                NewAuthProfileEntranceFragmentDelegate newAuthProfileEntranceFragmentDelegate = (NewAuthProfileEntranceFragmentDelegate) target;
                // The emitted value is ignored here; the alert has only a cancel button, whose
                // action does nothing.
                AlertExtensionsKt.showAlert(newAuthProfileEntranceFragmentDelegate.fragment, newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_title), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_message), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.cancel), () -> Unit.INSTANCE, null, null, null, null, false);
                return;
            default:
                ((Function1) target).invoke(obj);
                return;
        }
    }
}
