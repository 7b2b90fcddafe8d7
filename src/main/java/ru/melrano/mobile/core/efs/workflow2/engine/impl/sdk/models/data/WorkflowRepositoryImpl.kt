/*
 * Wraps the API mapper's event call in an RxJava Maybe, so the request runs only when something
 * subscribes, and signals the history callback once that call finishes.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.models.data

import io.reactivex.Maybe
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse
import workflow.messages.WorkflowCallback

class WorkflowRepositoryImpl(
    private val apiMapper: WorkflowApiMapper,
    private val historyValidator: WorkflowCallback,
) : WorkflowRepository {

    override fun doEvent(
        deviceId: String,
        scenarioId: String,
        historyId: String,
        workflowRequest: WorkflowRequest,
    ): Maybe<WorkflowResponse> {
        // The history callback runs when this call ends (success, error or cancel), so it stays tied
        // to this call.
        return Maybe.fromCallable {
                // Runs on the subscribing thread. Each new subscription repeats the request, a
                // null result completes the Maybe empty, and a thrown exception becomes onError.
                apiMapper.doEvent(
                    deviceId,
                    scenarioId,
                    historyId,
                    workflowRequest
                )
            }.doFinally(historyValidator::onComplete)
    }
}
