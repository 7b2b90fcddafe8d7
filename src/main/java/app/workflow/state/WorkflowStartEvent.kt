/*
 * Starts a named workflow through the repository. doEvent sends the start command with an empty
 * process id, the flow name and the request given at construction, and returns the repository's
 * result as a Single.
 */
package app.workflow.state

import io.reactivex.Single
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator

/**
 * Starts the named flow: the START command with the starter's request; no process id exists yet.
 */
class WorkflowStartEvent(
    private val flowName: String,
    private val request: WorkflowRequest,
) : NetworkNavigator.CustomEvent {

    /**
     * The incoming workflowResponse is never read, so the call is the same whatever step came
     * before it.
     */
    override fun doEvent(workflowRepository: WorkflowRepository, workflowResponse: WorkflowResponse?): Single<WorkflowResponse?> =
        workflowRepository.doEvent(WorkflowApiMapper.START_COMMAND, "", flowName, request).toSingle()
}
