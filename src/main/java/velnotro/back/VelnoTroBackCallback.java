/*
 * Handles the back press for a reports fragment by finding a router in the fragment's parents and
 * going back through it.
 */
package velnotro.back;

import androidx.activity.OnBackPressedCallback;

import inv.feature.corpactionsreports.impl.presentation.main.VelnoTroReportsMainFragment;

import unnamed.CommonUtils2;

public final class VelnoTroBackCallback extends OnBackPressedCallback {

    public final VelnoTroReportsMainFragment fragment;

    public VelnoTroBackCallback(VelnoTroReportsMainFragment velnoTroReportsMainFragment) {
        // Passing true makes the callback enabled from the start.
        super(true);
        this.fragment = velnoTroReportsMainFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this.fragment));
    }
}
