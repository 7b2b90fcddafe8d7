/*
 * Intercepts back presses on the voting result screen. A successful result opens the details
 * screen, and any other result goes back through the router found among the fragment's parents.
 */
package app.voting;

import androidx.activity.OnBackPressedCallback;

import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingResultScreen;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment;

import unnamed.CommonUtils2;

/** Handles back press to navigate to details after voting success. */
public final class VotingResultBackCallback extends OnBackPressedCallback {
    public final VelnoTroVotingResultFragment fragment;

    public VotingResultBackCallback(VelnoTroVotingResultFragment fragment) {
        // Passing true enables the callback from construction, so it handles back presses as soon
        // as it is added to a dispatcher.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        VelnoTroVotingResultFragment fragment = this.fragment;
        if (fragment.getScreen().isSuccess()) {
            fragment.navigateToDetails();
        } else {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
        }
    }
}
