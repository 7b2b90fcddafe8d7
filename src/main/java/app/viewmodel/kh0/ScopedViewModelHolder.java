package app.viewmodel.kh0;

import androidx.lifecycle.n0_2;

import app.funds.analytics.WithdrawalFundsEvents;

/**
 * Keeps the given WithdrawalFundsEvents as a public final field.
 */
public final class ScopedViewModelHolder extends n0_2 {
    public final WithdrawalFundsEvents viewModel;
    public ScopedViewModelHolder(WithdrawalFundsEvents viewModel) {
        this.viewModel = viewModel;
    }
}
