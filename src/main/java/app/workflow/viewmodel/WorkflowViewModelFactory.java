/*
 * Builds a WorkflowViewModel and everything it needs for one workflow. create takes the
 * controller, dialog presenter and flag from FeatureComponent, makes a new LiveUriNavigator and
 * DialogEventDispatcher, and passes those same two instances to the step-updated handler, the step
 * navigator and the view model, so they all share that state.
 */
package app.workflow.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.currency3.UiHelpers;
import app.features2.FeatureComponent;
import app.flags2.Flag;
import app.flow.DialogPresenter;
import app.telemetry.AppContext;
import app.widget.ActionDispatcher;
import app.widget.WidgetActionListener;
import app.workflow.ki1.WorkflowController;

import action.DialogEventDispatcher;
import action.LiveUriNavigator;
import action.SdkStarter;
import action.WorkflowLiveDataSource;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.NewScreenDataListenerImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.OnStepUpdatedImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.WorkflowSdkHolder;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.WorkflowStepNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

public final class WorkflowViewModelFactory implements ViewModelProvider.Factory {

    public final FeatureComponent dependencies;
    public final Starter.Model model;
    public final WidgetActionListener handler;
    public final AppContext appContext;

    public WorkflowViewModelFactory(
            Context context,
            FeatureComponent component,
            Starter.Model model,
            ActionDispatcher dispatcher,
            AppContext appContext
    ) {
        dependencies = component;
        this.model = model;
        // The ActionDispatcher is kept as a WidgetActionListener and handed to the step-updated
        // handler.
        handler = dispatcher;
        this.appContext = appContext;
    }

    /**
     * cls is not checked: the result is always a WorkflowViewModel cast to T, so this factory fits
     * only that class.
     */
    @Override public final <T extends ViewModel> T create(Class<T> cls) {
        WorkflowController control = dependencies.getWorkflowController();

        // Made fresh on each create call, so two view models never share step or dialog state.
        LiveUriNavigator stepStore = new LiveUriNavigator();
        DialogEventDispatcher dialogEvents = new DialogEventDispatcher();

        // Built before the navigator, which takes it as its last argument; it also gets its own
        // new UiHelpers and WorkflowSdkHolder.
        OnStepUpdatedImpl stepUpdated = new OnStepUpdatedImpl(
                control,
                dialogEvents,
                stepStore,
                handler,
                new UiHelpers(),
                new WorkflowSdkHolder(),
                appContext
        );

        WorkflowStepNavigator stepNavigator = new WorkflowStepNavigator(stepStore, dialogEvents, control, stepUpdated);
        // Both the navigator and the step-updated handler are registered as WorkflowLiveDataSource
        // entries, navigator first.
        NewScreenDataListenerImpl screenDataListener = new NewScreenDataListenerImpl(
                CollectionsKt.listOf(new WorkflowLiveDataSource[] { stepNavigator, stepUpdated })
        );

        Starter.Model uiModel = model;
        SdkStarter starter = new SdkStarter(control);
        DialogPresenter dialogPresenter = dependencies.getDialogPresenter();
        Flag flags = dependencies.getFlag();
        // Taken from the same controller passed to every other piece.
        WidgetProcessor widgetProcessor = control.getProcessor();

        return (T) new WorkflowViewModel(
                uiModel,
                starter,
                stepStore,
                dialogEvents,
                stepNavigator,
                stepUpdated,
                screenDataListener,
                control,
                dialogPresenter,
                flags,
                widgetProcessor
        );
    }
}
