package builder

import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest

/**
 * The starter a workflow launch hands to its model factory: starting builds the external model
 * that sends the request to the default flow.
 */
class StarterBuilder : Starter {
    override fun start(workflowRequest: WorkflowRequest): Starter.Model.External =
        Starter.Model.External(workflowRequest = workflowRequest)
}
