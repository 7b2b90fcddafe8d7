/*
 * Builds workflow state machines from nine collaborators that are fixed at construction and from
 * per-call arguments passed to create. Each create call makes a new StateEditorFactory and a new
 * WidgetProcessorAdapter. The state editor factory wraps a WorkflowRepositoryImpl made from the
 * call's WorkflowApiMapper and the stored dataSource. The adapter wraps the call's
 * WidgetProcessor. Both then go, together with the stored fields, into a WorkflowStateMachineImpl,
 * so machines share only the injected collaborators.
 */
package wiring;

import action.ActionHandler;
import app.widget.binding.ResourceTextProvider;
import efs.workflow.SchedulersProvider;
import app.dismiss.Dismissible;
import app.errors.ErrorMapper;
import app.flow.FlowResolver;
import app.workflow.ki1.WorkflowHolder;
import workflow.messages.WorkflowCallback;
import processing.WidgetProcessorAdapter;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.models.data.WorkflowRepositoryImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;
import ru.melrano.mobile.core.efs.workflow2.validators.ResultValidatorProvider;
import app.workflow.state.StateEditorFactory;
import actions.ActionsDelegate;
import support.AdapterSupport;
import widget.factory.WidgetFactory;
import workflow.WorkflowHandler;
import workflow.WorkflowResponseMapper;

public final class WorkflowStateMachineFactory implements workflow.factory.WorkflowStateMachineFactory
{
    public final WorkflowCallback dataSource;
    public final SchedulersProvider cache;
    public final Dismissible sourceFactory;
    public final StateHandler stateHandler;
    public final WorkflowResponseMapper config;
    public final ActionHandler actionHandler;
    public final WidgetFactory eventSource;
    public final ResultValidatorProvider validators;
    public final ResourceTextProvider analytics;

    public WorkflowStateMachineFactory(final WorkflowCallback dataSource, final SchedulersProvider cache, final Dismissible sourceFactory, final StateHandler stateHandler, final WorkflowResponseMapper config, final ActionHandler actionHandler, final WidgetFactory eventSource, final ResultValidatorProvider validators, final ResourceTextProvider analytics) {
        this.dataSource = dataSource;
        this.cache = cache;
        this.sourceFactory = sourceFactory;
        this.stateHandler = stateHandler;
        this.config = config;
        this.actionHandler = actionHandler;
        this.eventSource = eventSource;
        this.validators = validators;
        this.analytics = analytics;
    }

    @Override
    public final WorkflowStateMachineImpl create(final WorkflowApiMapper tracker, final WidgetProcessor repository, final FlowResolver validation, final ActionsDelegate navigator, final WorkflowHandler trackingAnalytics, final ErrorMapper handlers, final WorkflowHolder.EmptyState analytics) {
        // The repository pairs the per-call tracker with the shared dataSource, and cache and
        // sourceFactory are passed on unchanged.
        final StateEditorFactory stateEditorFactory = new StateEditorFactory(new WorkflowRepositoryImpl(tracker, this.dataSource), this.cache, this.sourceFactory);
        // The same WidgetProcessor also goes straight into the state machine as its first
        // argument. A fresh AdapterSupport is made for each machine.
        final WidgetProcessorAdapter processorAdapter = new WidgetProcessorAdapter(repository, new AdapterSupport());
        // The parameter named analytics (the EmptyState) shadows the field of the same name. The
        // plain name passes the parameter before validators, and this.analytics passes the
        // ResourceTextProvider last, so renaming either one changes which value lands in which
        // slot.
        return new WorkflowStateMachineImpl(repository, trackingAnalytics, processorAdapter, validation, tracker, navigator, this.config, this.actionHandler, handlers, this.eventSource, stateEditorFactory, analytics, this.validators, this.analytics);
    }
}
