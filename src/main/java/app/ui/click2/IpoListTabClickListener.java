/*
 * Maps a click on an item of the IPO list tab to an action chosen by the item's type. Header and
 * section items switch the fragment's tab, while IPO and order rows push a detail or cancel-order
 * screen onto the router found among the fragment's parents.
 */
package app.ui.click2;

import android.view.View;

import app.recycler.OnItemClickListener;

import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen;
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListTabFragment;

import app.ipo.state.IpoHeaderItem;
import app.ipo.state.IpoListViewState;
import app.ipo.state.IpoOrderListViewState;
import app.ipo.state.IpoSectionItem;

import unnamed.CommonUtils2;

public final class IpoListTabClickListener implements OnItemClickListener {
    public final IpoListTabFragment fragment;

    public IpoListTabClickListener(IpoListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object model) {
        final IpoListTabFragment fragment = this.fragment;
        // The checks run in this order and the first match wins; an item of any other type does
        // nothing.
        if(model instanceof IpoHeaderItem){
            fragment.selectTab(1);
        } else if(model instanceof IpoSectionItem){
            fragment.selectTab(4);
        } else if(model instanceof IpoListViewState){
            IpoListViewState listViewState = (IpoListViewState)model;
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), new IpoDetailScreen(listViewState.getId()));
        } else if(model instanceof IpoOrderListViewState){
            IpoOrderListViewState ipoOrderListViewState = (IpoOrderListViewState)model;
            // Order rows are keyed by their uuid field, IPO rows by getId.
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), new IpoCancelOrderScreen(ipoOrderListViewState.uuid));
        }
    }
}
