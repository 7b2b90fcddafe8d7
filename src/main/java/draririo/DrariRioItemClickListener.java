/*
 * Turns a list item click into forward navigation. The item's id is wrapped in an
 * IboDetailsScreen, which is sent to the router found by searching up the parents of the fragment
 * given to the constructor.
 */
package draririo;

import android.view.View;

import app.singletons.DrariRioItemViewState;

import unnamed.CommonUtils2;

import app.recycler.OnItemClickListener;

import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;

/**
 * Listens to item clicks in [DrariRioFragment] and opens the IBO details screen for the clicked item.
 */
public final class DrariRioItemClickListener implements OnItemClickListener {

    public final DrariRioFragment fragment;

    public DrariRioItemClickListener(final DrariRioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        // Clicks on items of any other type do nothing.
        if (item instanceof DrariRioItemViewState) {
            DrariRioItemViewState state = (DrariRioItemViewState) item;
            DrariRioFragment fragment = this.fragment;
            // The router is looked up again on every click instead of being kept in a field.
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), new IboDetailsScreen(state.getId()));
        }
    }
}
