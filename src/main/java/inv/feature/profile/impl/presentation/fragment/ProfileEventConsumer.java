/*
 * Observer that, when variant is 0, shows the biometrics lockout alert on the old-auth entrance
 * delegate's fragment. Any other variant makes onChanged do nothing, and the emitted value is
 * never used.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;



import ru.melrano.investor.R;
import androidx.activity.s_2;

public final class ProfileEventConsumer implements Observer {

    public final int variant;

    /**
     * Cast to OldAuthProfileEntranceFragmentDelegate only in the variant 0 branch.
     */
    public final Object target;

    public ProfileEventConsumer(Object obj, int variant) {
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
                // Single cancel button whose action returns Unit with no side effects.
                AlertExtensionsKt.showAlert(oldAuthProfileEntranceFragmentDelegate.fragment, oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_title), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_message), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.cancel), () -> Unit.INSTANCE, null, null, null, null, false);
                return;
        }
    }
}
