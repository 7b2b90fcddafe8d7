package ru.melrano.mobile.core.efs.workflow2.models.data

import io.reactivex.Maybe

/**
 * Declares no checked exception, unlike WorkflowApiMapper.doEvent. A Maybe may complete empty, so
 * subscribers must handle having no response.
 */
interface WorkflowRepository {

    /**
     * Запускает событие в процессе с указанным pid, в результате получаем
     * [WorkflowResponse] обернутый в [Maybe]
     *
     * @param cmd - сервис, куда отправляется команда (например, [WorkflowApiMapper.START_COMMAND],
     * [WorkflowApiMapper.EVENT_COMMAND], [WorkflowApiMapper.ABORT_COMMAND]
     * @param processId - PID процесса
     * @param eventName - имя события
     * @param requestBody - тело запроса
     * @return Объект [Maybe] обернутый в [WorkflowResponse]
     */
    fun doEvent(cmd: String, processId: String, eventName: String, requestBody: WorkflowRequest): Maybe<WorkflowResponse>

}
