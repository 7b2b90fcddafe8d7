package inv.feature.profile.impl.presentation.fragment;

import androidx.activity.s_2;
import androidx.lifecycle.Observer;
import inv.feature.subscription.impl.presentation.fragment.RootSubscriptionFragment;
import inv.feature.subscription.impl.presentation.navigation.SubscriptionsListScreen;
import ru.melrano.investor.R;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ProfileEntranceConnectionHandler
 * (inv/feature/profile/impl/presentation/fragment/ProfileEntranceConnectionHandler.java):
 * every case of its onChanged switch but 0, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class ProfileEntranceConnectionHandlerOutlines {

    public static void onChanged(Object target, int variant, Object obj) {
        switch (variant) {
            default:
                int defaultIndex = RootSubscriptionFragment.DEFAULT_INDEX;
                // Any non-zero variant replaces the screens of the router found in the fragment's
                // parents with the subscriptions list.
                CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(((RootSubscriptionFragment) target)), SubscriptionsListScreen.INSTANCE);
                return;
        }
    }
}
