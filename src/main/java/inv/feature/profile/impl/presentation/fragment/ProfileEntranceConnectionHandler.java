/*
 * Observer whose behavior depends on variant: 0 shows the no-connection alert on the new-auth
 * entrance delegate's fragment. Any other value treats the target as a RootSubscriptionFragment
 * and replaces its navigation screens with the subscriptions list. The emitted value is never
 * read.
 */
package inv.feature.profile.impl.presentation.fragment;

import inv.coreui.alert.AlertExtensionsKt;

import kotlin.Unit;
import androidx.lifecycle.Observer;

import inv.feature.subscription.impl.presentation.fragment.RootSubscriptionFragment;
import inv.feature.subscription.impl.presentation.navigation.SubscriptionsListScreen;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;
import androidx.activity.s_2;

public final class ProfileEntranceConnectionHandler implements Observer {

    public final int variant;

    /**
     * Must be a NewAuthProfileEntranceFragmentDelegate for variant 0 and a
     * RootSubscriptionFragment otherwise; a mismatch fails the cast.
     */
    public final Object target;

    public ProfileEntranceConnectionHandler(Object obj, int variant) {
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
                AlertExtensionsKt.showAlert(newAuthProfileEntranceFragmentDelegate.fragment, newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_no_connection_title), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_no_connection_message), newAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.alert_dialog_button_neutral), () -> Unit.INSTANCE, null, null, null, null, false);
                return;
            default:
                int defaultIndex = RootSubscriptionFragment.DEFAULT_INDEX;
                // Looks up the router through the fragment's parents, then swaps the current
                // screens for SubscriptionsListScreen.
                CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(((RootSubscriptionFragment) target)), SubscriptionsListScreen.INSTANCE);
                return;
        }
    }
}
