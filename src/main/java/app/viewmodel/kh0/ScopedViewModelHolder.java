/*
 * Extends ViewModel to carry one WithdrawalFundsEvents instance, given at construction and kept in
 * a final field.
 */
package app.viewmodel.kh0;

import androidx.lifecycle.ViewModel;

import app.funds.analytics.WithdrawalFundsEvents;

public final class ScopedViewModelHolder extends ViewModel {
    public final WithdrawalFundsEvents viewModel;
    public ScopedViewModelHolder(WithdrawalFundsEvents viewModel) {
        this.viewModel = viewModel;
    }
}
