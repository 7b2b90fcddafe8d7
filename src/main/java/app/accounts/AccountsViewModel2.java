/*
 * Declares a view model contract that exposes error, coroutine-backed data and load-state LiveData
 * streams, plus refresh, reset, submit, cancel and state-clearing commands.
 */
package app.accounts;

import androidx.lifecycle.LiveData;
import app.operation.model.OperationState;

import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO;
import androidx.lifecycle.CoroutineLiveData;

public interface AccountsViewModel2 {

    LiveData<ErrorVO> getError();

    LiveData<?> getCoroutineData();

    LiveData<OperationState> getLoadState();

    void refresh();

    void reset();

    void submit();

    void cancel();

    void clearState();
}
