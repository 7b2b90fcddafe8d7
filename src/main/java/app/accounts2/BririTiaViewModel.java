package app.accounts2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.DispatcherProvider;
import app.briritia.flags.AccountFlags;
import feature.agreements.domain.AgreementsInteractor;
import inv.core.android.livedata.SingleLiveEvent;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import user.agreements.AccountsRepository;

public final class BririTiaViewModel extends ViewModel {
    public final MutableLiveData<Boolean> empty;
    public final MutableLiveData<Boolean> emptyState;
    public final MutableLiveData<Boolean> error;
    public final MutableLiveData<Boolean> errorState;
    public final MutableLiveData<Boolean> progress;
    public final MutableLiveData<Boolean> progressState;
    public final DispatcherProvider analyticsTracker;
    public final AccountsRepository interactor;
    public final SingleLiveEvent<BririTiaOperationEvent> operationEvent;
    public final SingleLiveEvent<BririTiaOperationEvent> operationEvents;
    public final AgreementsInteractor navigator;
    public final AccountFlags resourceProvider;

    public BririTiaViewModel(AccountsRepository interactor, AgreementsInteractor navigator, DispatcherProvider analyticsTracker, final AccountFlags resourceProvider) {
        this.interactor = interactor;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.resourceProvider = resourceProvider;
        this.operationEvents = new SingleLiveEvent<>();

        // Each state starts as false, so observers see no progress, error or empty state before
        // the first update.
        this.progressState = new MutableLiveData<>(false);
        this.errorState = new MutableLiveData<>(false);
        this.emptyState = new MutableLiveData<>(false);

        // The untyped fields alias the typed ones, so a value set through either is seen by
        // observers of both.
        this.progress = progressState;
        this.empty = emptyState;
        this.error = errorState;
        this.operationEvent = operationEvents;
    }

    /**
     * Wraps the operation type and string in one BririTiaOperationEvent. Every call sends a new
     * event, including one with the same values as before.
     */
    public final void postOperation(BririTiaOperationType operationType, String string) {
        BririTiaOperationEvent operationEvent = new BririTiaOperationEvent(operationType, string);
        this.operationEvents.setValue(operationEvent);
    }

    /**
     * Shows all three operations: top up, withdraw and transfer.
     */
    public final void init() {
        init(true, true);
    }

    /**
     * Top up is always shown; transfer and withdraw as the caller allows. The three states drive
     * the rows' visibility: progress the transfer row, error the withdraw row, empty the top-up row.
     */
    public final void init(boolean isTransferEnabled, boolean isWithdrawEnabled) {
        this.progressState.setValue(isTransferEnabled);
        this.errorState.setValue(isWithdrawEnabled);
        this.emptyState.setValue(true);
    }

    public final void onTopupClick() {
        postOperation(BririTiaOperationType.TOPUP, null);
    }

    public final void onWithdrawClick() {
        postOperation(BririTiaOperationType.WITHDRAW, null);
    }

    public final void onTransferClick() {
        postOperation(BririTiaOperationType.TRANSFER, null);
    }
}
