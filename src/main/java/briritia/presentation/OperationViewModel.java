/*
 * Android ViewModel that keeps its collaborators and an observable holder for a transfer result
 * state, with a flag-backed availability check. The LiveData starts with no value and nothing here
 * posts to it; status starts as UNKNOWN and is a plain mutable field.
 */
package briritia.presentation;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.funds.analytics.TransferFundsEvents;
import app.briritia.flags.AccountFlags;
import app.transfer.state.TransferResultViewState;

import trading.api.CalendarConfigProvider;

import inv.feature.nontrade.api.presentation.model.OperationStatus;

public final class OperationViewModel extends ViewModel {
    public final MutableLiveData<TransferResultViewState> statusData;
    public final AccountFlags statusUseCase;
    public final TransferFundsEvents navigator;
    public final CalendarConfigProvider operations;
    public final Resources resources;
    /**
     * Public and not observed, so changing it notifies no one.
     */
    public OperationStatus status = OperationStatus.UNKNOWN;

    public OperationViewModel(final CalendarConfigProvider operations, final AccountFlags statusUseCase, final Resources resources, final TransferFundsEvents navigator) {
        this.operations = operations;
        this.statusUseCase = statusUseCase;
        this.resources = resources;
        this.navigator = navigator;
        this.statusData = new MutableLiveData<>();
    }

    /**
     * Returns exactly what statusUseCase.isMoneyTransferMaintenanceShowEnabled reports, read anew
     * on each call.
     */
    public final boolean isAvailable() {
        return this.statusUseCase.isMoneyTransferMaintenanceShowEnabled();
    }
}
