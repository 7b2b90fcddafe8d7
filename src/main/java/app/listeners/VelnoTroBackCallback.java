/*
 * Back-press handler for the voting screen that forwards each system back press to the fragment's
 * view model.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;

import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;

import kotlin.reflect.KProperty;

public final class VelnoTroBackCallback extends OnBackPressedCallback {
    public final VelnoTroVotingFragment votingFragment;

    public VelnoTroBackCallback(VelnoTroVotingFragment votingFragment) {
        // Passing true enables the callback at once, so while it is registered it takes back
        // presses in place of the default handling.
        super(true);
        this.votingFragment = votingFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.votingFragment.getViewModel().handleBack();
    }
}
