package toolbar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import bundle.BundleBuilder;

import faqanalytics.HelpFaqAnalytics;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.help.faq.api.presentation.navigation.HelpFaqSearchScreen;
import inv.feature.help.faq.impl.presentation.HelpFaqFragment;
import inv.feature.history.impl.filter.presentation.view.HistoryFilterFragment;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment;

import kotlin.reflect.KProperty;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

/**
 * id selects the fragment type. If fragment does not match the cast in that branch, a
 * ClassCastException is thrown.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final BaseScopeFragment fragment;
    // Номер ветки в onMenuItemClick
    public final int id;

    public MenuItemClickListener(BaseScopeFragment baseScopeFragment, int i) {
        this.id = i;
        this.fragment = baseScopeFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BaseScopeFragment baseScopeFragment = this.fragment;
        switch (this.id) {
            case 0:
                HelpFaqFragment helpFaqFragment = (HelpFaqFragment) baseScopeFragment;
                KProperty<Object>[] bindingProperties = HelpFaqFragment.bindingProperties;
                // Only the search item is handled here. Returning false for other items leaves
                // them to other handlers.
                if (item.getItemId() == R.id.faq_search) {
                    ((HelpFaqAnalytics) helpFaqFragment.presenterLazy.getValue()).trackSearchClick();
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(helpFaqFragment), HelpFaqSearchScreen.INSTANCE);
                    return true;
                }
                return false;
            case 1:
                HistoryFilterFragment historyFilterFragment = (HistoryFilterFragment) baseScopeFragment;
                KProperty<Object>[] historyFilterProperties = HistoryFilterFragment.delegatedProperties;
                int itemId = item.getItemId();
                if (itemId == R.id.action_discard) {
                    // Other items fall through and are still reported as handled.
                    historyFilterFragment.getViewModel().repository.getFilterStore().discard();
                }
                // Always returns true, so every item click on this screen is consumed.
                return true;
            default:
                Fragment subscriptionFragment = (SubscriptionFragment) baseScopeFragment;
                KProperty<Object>[] subscriptionProperties = SubscriptionFragment.properties;
                // The empty bundle goes to the parent fragment manager under this key before
                // navigating back.
                if (item.getItemId() == R.id.action_close) {
                    Bundle bundle = BundleBuilder.emptyBundle();
                    subscriptionFragment.getParentFragmentManager().N0(bundle, "subscription_screen_closed");
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(subscriptionFragment));
                    return true;
                }
                // Other items are also reported as handled.
                return true;
        }
    }
}
