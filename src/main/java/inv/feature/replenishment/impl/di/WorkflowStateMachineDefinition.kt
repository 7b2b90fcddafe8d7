package inv.feature.replenishment.impl.di

import app.errors.ErrorMapper
import actions.ActionsDelegate as EventProvider
import app.flow.FlowResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import app.workflow.ki1.WorkflowController as WorkflowStateMachine
import workflow.factory.WorkflowStateMachineFactory
import app.workflow.ki1.WorkflowHolder
import workflow.WorkflowHandler

/**
 * Стейт машина для работы EFS workflow
 */
internal val workflowStateMachineDefinition: Scope.(ParametersHolder) -> WorkflowStateMachine = {
    get<WorkflowStateMachineFactory>(named("WORKFLOW_ENGINE_CORE")).create(
        get<WorkflowApiMapper>(named("WORKFLOW_ENGINE_CORE")),
        get<WidgetProcessor>(),
        get<FlowResolver>(named("WORKFLOW_ENGINE_CORE")),
        get<EventProvider>(named("WORKFLOW_ENGINE_CORE")),
        get<WorkflowHandler>(),
        get<ErrorMapper>(named("WORKFLOW_ENGINE_CORE")),
        get<WorkflowHolder.EmptyState>()
    )
}
