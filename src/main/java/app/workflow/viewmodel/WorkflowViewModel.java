/*
 * ViewModel that holds the pieces of one workflow flow: the starter model and starter, the step
 * store and dialog event dispatcher, the step navigator and screen data listener, the workflow
 * controller, a dialog presenter, a flag and the widget processor. WorkflowViewModelFactory builds
 * it with the step store and dialog dispatcher shared by the navigator and the step-updated
 * handler.
 */
package app.workflow.viewmodel;

import androidx.lifecycle.ViewModel;

import app.flags2.Flag;
import app.flow.DialogPresenter;
import app.workflow.ki1.WorkflowController;

import action.DialogEventDispatcher;
import action.LiveUriNavigator;
import action.SdkStarter;
import action.StarterHandler;
import action.WorkflowLiveDataSource;

import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.NewScreenDataListenerImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.OnStepUpdatedImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.WorkflowStepNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

public final class WorkflowViewModel extends ViewModel {

    public final Starter.Model model;

    public final StarterHandler starter;
    public final LiveUriNavigator stepStore;
    public final DialogEventDispatcher dialogEvents;

    public final WorkflowStepNavigator stepNavigator;
    public final WorkflowLiveDataSource screenDataListener;
    public final WorkflowController controller;

    public final DialogPresenter dialogPresenter;
    public final Flag flag;

    public final WidgetProcessor widgetProcessor;

    public WorkflowViewModel(
            Starter.Model model,
            SdkStarter starter,
            LiveUriNavigator stepStore,
            DialogEventDispatcher stepHolder,
            WorkflowStepNavigator stepNagivator,
            OnStepUpdatedImpl stepState,
            NewScreenDataListenerImpl newScreenDataListener,
            WorkflowController processor,
            DialogPresenter dialogPresneter,
            Flag flags,
            WidgetProcessor widgetProcessor
    ) {
        this.model = model;
        this.starter = starter;
        this.stepStore = stepStore;
        dialogEvents = stepHolder;
        stepNavigator = stepNagivator;
        // Kept under the WorkflowLiveDataSource type, so only that interface's members are
        // reachable through this field.
        screenDataListener = newScreenDataListener;
        controller = processor;
        dialogPresenter = dialogPresneter;
        flag = flags;
        this.widgetProcessor = widgetProcessor;

        // Runs after every field is set, so the controller is attached to the navigator this view
        // model stores.
        controller.attach(stepNavigator);
    }
}
