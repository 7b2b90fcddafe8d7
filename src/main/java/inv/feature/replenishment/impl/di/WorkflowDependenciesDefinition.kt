package inv.feature.replenishment.impl.di

import app.flow.DialogPresenter
import efsworkflow.WorkflowDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.workflow.ki1.WorkflowController
import app.flags2.Flag

/**
 * Зависимости EFS workflow
 */
internal val workflowDependenciesDefinition: Scope.(ParametersHolder) -> WorkflowDependencies = {
    val controller = get<WorkflowController>()
    val flag = get<Flag>()
    WorkflowDependencies(controller, get<DialogPresenter>(named("WORKFLOW_ENGINE_CORE")), flag)
}
