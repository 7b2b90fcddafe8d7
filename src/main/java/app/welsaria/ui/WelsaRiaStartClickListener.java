/*
 * Handles the start fragment's buttons. Kind 0 opens the openBrokerageAccount link taken from the
 * view model's tracker, and every other kind goes back. A missing, empty or unopenable link leads
 * to EmptyLinkErrorScreen through the router found in the fragment's parents.
 */
package app.welsaria.ui;

import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.unqualtesting.api.presentation.navigation.EmptyLinkErrorScreen;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;


import unnamed.CommonUtils2;

public final class WelsaRiaStartClickListener implements View.OnClickListener {
    public final int kind;
    public final WelsaRiaStartFragment fragment;

    public WelsaRiaStartClickListener(WelsaRiaStartFragment welsaRiaStartFragment, int kind) {
        this.kind = kind;
        this.fragment = welsaRiaStartFragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        WelsaRiaStartFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A null link is treated as empty, and an empty link goes to the error screen
                // without any attempt to open it.
                String link = fragment.getViewModel().tracker.getLink("openBrokerageAccount");
                if (link == null) {
                    link = "";
                }
                boolean isEmpty = link.length() == 0;
                if (isEmpty) {
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), EmptyLinkErrorScreen.INSTANCE);
                    return;
                }
                // The link is fetched again here, so the value opened is the one returned by this
                // second getLink call.
                String link2 = fragment.getViewModel().tracker.getLink("openBrokerageAccount");
                if (link2 == null) {
                    link2 = "";
                }
                // Any exception thrown by openUrl is caught and leads to the same error screen.
                try {
                    FragmentExtenstionsKt.openUrl(fragment, link2);
                    return;
                } catch (Exception e) {
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), EmptyLinkErrorScreen.INSTANCE);
                    return;
                }
            // Every kind other than 0 acts as back, through the activity's onBackPressed.
            default:
                fragment.requireActivity().onBackPressed();
                return;
        }
    }
}
