/*
 * Opens the instrument detail market screen from the subscriptions list when the clicked item is
 * an instrument subscription, passing its instrument id. Clicks on any other item type are
 * ignored.
 */
package app.subscription.ui;

import android.view.View;

import app.currency3.UiHelpers;

import app.instrument.subscriptions.InstrumentSubscriptionsItem;

import app.recycler.OnItemClickListener;

import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment;

import kotlin.reflect.KProperty;

public final class SubscriptionsClickListener implements OnItemClickListener {
    public final SubscriptionsListFragment fragment;

    public SubscriptionsClickListener(SubscriptionsListFragment subscriptionsListFragment) {
        this.fragment = subscriptionsListFragment;
    }

    @Override // app.recycler.OnItemClickListener
    public final void onItemClick(View view, Object obj) {
        if (obj instanceof InstrumentSubscriptionsItem) {
            InstrumentSubscriptionsItem instrumentSubscriptionsItem = (InstrumentSubscriptionsItem) obj;
            SubscriptionsListFragment subscriptionsListFragment = this.fragment;
            // This throws NullPointerException if the fragment is null, before any screen is
            // opened.
            subscriptionsListFragment.getClass();
            // Only the screen key and the instrument id carry data; every other argument is null,
            // zero or false.
            UiHelpers.openMarketScreen(subscriptionsListFragment, "DETAIL_INSTRUMENT", instrumentSubscriptionsItem.instrumentId, null, null, null, null, null, null, null, null, 0L, false, 524275);
        }
    }
}
