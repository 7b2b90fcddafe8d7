/*
 * Contract for a result-screen view model: it publishes an OperationResultViewState through
 * LiveData, accepts an OperationResultInfo to show, and handles three user actions.
 */
package operationresult2;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import inv.feature.briritia.api.presentation.model.OperationResultInfo;

import app.viewstate.OperationResultViewState;

public interface OperationResultViewModel {

	@NonNull
	MutableLiveData<OperationResultViewState> getResult();

	void showResult(@NonNull OperationResultInfo operationResult);

	void onFirstAction();

	void onSecondAction();

	void onThirdAction();
}
