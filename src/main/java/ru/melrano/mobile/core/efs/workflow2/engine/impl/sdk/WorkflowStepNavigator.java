/*
 * Adapts workflow screen callbacks to a step listener, a LiveData stream and two delegates. Step
 * results reach stepListener: showSuccess asks stepProvider for the current widget description and
 * wraps its state, while showStep uses the navigator it is given. Dialog requests are published as
 * ScreenData on liveData, which observers reach through getStateLiveData. Dialog results and URI
 * navigation are passed unchanged to the injected delegates. The error, loading and clear
 * callbacks do nothing.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fragment.callbacks.DialogResultListener;

import app.workflow.navigation.WorkflowNavigator;

import ru.melrano.mobile.core.efs.workflow2.models.data.UriData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.OnStepUpdated;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator;

import app.workflow.ScreenHolder;

import action.DialogEventDispatcher;
import action.LiveUriNavigator;
import action.WidgetStateDelegate;
import action.WorkflowLiveDataSource;

import app.workflow.ki1.WorkflowController;
import app.workflow.ki1.WorkflowScreen;

/**
 * Реализация {@link WorkflowScreen}.
 * Основано на использовании {@link UriNavigator}.
 */
public final class WorkflowStepNavigator
        implements WorkflowScreen, UriNavigator, DialogResultListener, WorkflowLiveDataSource {

    public final UriNavigator uriNavigator;
    public final DialogResultListener dialogNavigator;
    public final WorkflowController stepProvider;
    public final OnStepUpdated stepListener;
    public final MutableLiveData<ScreenData> liveData;

    /**
     * Takes concrete delegate types but keeps them under their interfaces; the LiveData starts
     * with no value, so observers receive nothing until showDialog runs.
     */
    public WorkflowStepNavigator(LiveUriNavigator uriNavigator,
                                 DialogEventDispatcher dialogNavigator,
                                 WorkflowController stepProvider,
                                 OnStepUpdatedImpl stepListener) {
        this.uriNavigator = uriNavigator;
        this.dialogNavigator = dialogNavigator;
        this.stepProvider = stepProvider;
        this.stepListener = stepListener;
        this.liveData = new MutableLiveData<>();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccess() {
        // The description is fetched from the controller on every call rather than cached; when it
        // is null no step is reported.
        WorkflowNavigator workflowNavigator = stepProvider.getWidgetDescription();
        if (workflowNavigator != null) {
            WidgetStateDelegate stateDelegate = new WidgetStateDelegate(workflowNavigator.getState());
            stepListener.onNewStep(stateDelegate);
        }
    }

    @Override
    public void showStep(WorkflowNavigator workflowNavigator) {
        if (workflowNavigator != null) {
            // Unlike showSuccess, the state is passed on without a WidgetStateDelegate wrapper; a
            // null navigator is ignored.
            stepListener.onNewStep(workflowNavigator.getState());
        }
    }

    @Override
    public void showDialog(ScreenHolder.ScreenHolderImpl showDialog) {
        // Under the LiveData contract setValue must run on the main thread, and each call replaces
        // the previous value, so an observer that is not active sees only the latest dialog.
        liveData.setValue(new ScreenData.LoadingScreenData(showDialog));
    }

    @Override
    public LiveData<ScreenData> getStateLiveData() {
        return liveData;
    }

    @Override
    public void onDialogResult(DialogFragment dialog, String requestCode) {
        dialogNavigator.onDialogResult(dialog, requestCode);
    }

    @Override
    public void clearState() {

    }

    @Override
    public void goTo(UriData uri) {
        uriNavigator.goTo(uri);
    }
}
