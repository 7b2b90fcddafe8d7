/*
 * Handles a toolbar menu click for one of two screens, chosen by an id. Id 0 treats the fragment
 * as the FAQ screen and handles its search item, and every other id treats it as the subscription
 * screen and handles its close item. The boolean result reports whether the click was handled.
 */
package toolbar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import bundle.BundleBuilder;

import faqanalytics.HelpFaqAnalytics;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.help.faq.api.presentation.navigation.HelpFaqSearchScreen;
import inv.feature.help.faq.impl.presentation.HelpFaqFragment;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment;

import kotlin.reflect.KProperty;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of MenuItemClickListener (toolbar/MenuItemClickListener.java): case 0 (the
 * FAQ screen) and the default (the subscription screen), since no built or goal file constructs
 * them. They go back into that switch when their screens construct the listener.
 */
public final class MenuItemClickListenerOutlines {

    /**
     * The fragment must have the type that the id selects, or the cast in the branch throws a
     * ClassCastException.
     */
    public static boolean onMenuItemClick(BaseScopeFragment baseScopeFragment, int id, MenuItem item) {
        switch (id) {
            // case 0
            case 0:
                HelpFaqFragment helpFaqFragment = (HelpFaqFragment) baseScopeFragment;
                KProperty<Object>[] bindingProperties = HelpFaqFragment.bindingProperties;
                // Only the faq_search item is handled; any other item returns false, so the click
                // is reported as not handled.
                if (item.getItemId() == R.id.faq_search) {
                    ((HelpFaqAnalytics) helpFaqFragment.presenterLazy.getValue()).trackSearchClick();
                    // The search click is tracked first, and then the search screen is pushed on
                    // the nearest router in the fragment's parents.
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(helpFaqFragment), HelpFaqSearchScreen.INSTANCE);
                    return true;
                }
                return false;
            // default case
            default:
                Fragment subscriptionFragment = (SubscriptionFragment) baseScopeFragment;
                KProperty<Object>[] subscriptionProperties = SubscriptionFragment.properties;
                if (item.getItemId() == R.id.action_close) {
                    Bundle bundle = BundleBuilder.emptyBundle();
                    // An empty bundle goes to the parent FragmentManager under
                    // "subscription_screen_closed" before the screen goes back, so the result is
                    // passed on before the screen leaves.
                    subscriptionFragment.getParentFragmentManager().N0(bundle, "subscription_screen_closed");
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(subscriptionFragment));
                    return true;
                }
                // This branch returns true for items other than action_close as well, so every
                // item on this screen counts as handled.
                return true;
        }
    }
}
