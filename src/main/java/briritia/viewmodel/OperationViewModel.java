/*
 * Holds the operation screen's injected collaborators, its current status and a LiveData of its
 * state; the constructor only stores the four dependencies.
 */
package briritia.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.funds.analytics.WithdrawalFundsEvents;
import app.briritia.flags.AccountFlags;

import trading.api.CalendarConfigProvider;

import inv.feature.nontrade.api.presentation.model.OperationStatus;

import app.operation.model.OperationState;

public final class OperationViewModel extends ViewModel {
    public final CalendarConfigProvider useCase;
    public final AccountFlags resourceMapper;
    public final Resources resources;
    public final WithdrawalFundsEvents router;

    /**
     * Starts as UNKNOWN until something assigns a real status.
     */
    public OperationStatus status = OperationStatus.UNKNOWN;

    public final MutableLiveData<OperationState> mutableState = new MutableLiveData<>();
    /**
     * Same object as mutableState, so a value set through either reaches every observer of state.
     */
    public final MutableLiveData<OperationState> state = mutableState;

    public OperationViewModel(CalendarConfigProvider useCase, AccountFlags resourceMapper, Resources resources,
            WithdrawalFundsEvents router) {
        this.useCase = useCase;
        this.resourceMapper = resourceMapper;
        this.resources = resources;
        this.router = router;
    }
}
