package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.models.data

import bb1.a_2
import bb1.b_2
import app.rx.f_2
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
    ): f_2<WorkflowResponse> {
        // The request and validateHistoryId are passed together, so the history check stays tied
        // to this call.
        return a_2(
            b_2 {
                apiMapper.doFirstEvent(
                    deviceId = deviceId,
                    scenarioId = scenarioId,
                    sessionId = historyId,
                    workflowRequest = workflowRequest
                )
            },
            historyValidator::validateHistoryId
        )
    }
}
