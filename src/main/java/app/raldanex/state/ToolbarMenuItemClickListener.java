/*
 * Handles a toolbar menu item click by finding the router from the toolbar and navigating forward
 * to the info section screen.
 */
package app.raldanex.state;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import inv.feature.raldanex.presentation.InfoSectionFragmentScreen;

import unnamed.CommonUtils2;

/**
 * Opens the info section screen when the toolbar menu item is clicked.
 */
public final class ToolbarMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final Toolbar toolbar;

    public ToolbarMenuItemClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(toolbar), InfoSectionFragmentScreen.INSTANCE);
        // Returning true marks the click as consumed, so no other handler for this item runs.
        return true;
    }
}
