/*
 * Declares the factory that assembles a workflow state machine from its mapper, widget processor,
 * flow resolver, action and error handling, and empty-state holder.
 */
package workflow.factory;

import actions.ActionsDelegate;

import app.errors.ErrorMapper;
import app.flow.FlowResolver;
import app.workflow.ki1.WorkflowHolder;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

import workflow.WorkflowHandler;

public interface WorkflowStateMachineFactory {

    /**
     * Every dependency is passed per call, so one factory can build machines with different
     * collaborators.
     */
    WorkflowStateMachineImpl create(
            WorkflowApiMapper workflowApiMapper,
            WidgetProcessor widgetProcessor,
            FlowResolver flowResolver,
            ActionsDelegate actionsDelegate,
            WorkflowHandler workflowHandler,
            ErrorMapper errorMapper,
            WorkflowHolder.EmptyState emptyState);

}
