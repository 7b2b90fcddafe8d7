package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Blocking call that returns the response directly and reports failure by throwing
 * WorkflowDataException. WorkflowRepository.doEvent instead returns a Maybe.
 */
interface WorkflowApiMapper : OnPathChangedListener {

    /**
     * Запускает событие в процессе с указанным pid, в результате получаем
     * [WorkflowResponse]
     *
     * @param cmd - сервис, куда отправляется команда (например, [START_COMMAND],
     * [EVENT_COMMAND], [ABORT_COMMAND]
     * @param processId - PID процесса
     * @param eventName - имя события
     * @param requestBody - тело запроса
     * @return Объект [WorkflowResponse]
     */
    @Throws(WorkflowDataException::class)
    fun doEvent(cmd: String, processId: String, eventName: String, requestBody: WorkflowRequest): WorkflowResponse

    /**
     * These strings are the accepted cmd values. Keep them equal to WorkflowApiMapperConstants.
     */
    companion object {

        /**
         * Команда для старта процесса
         */
        const val START_COMMAND = "START"

        /**
         * Команда для срабатывания эвента
         */
        const val EVENT_COMMAND = "EVENT"

        /**
         * Команда для выхода из текущей страницы
         */
        const val EXIT_COMMAND = "EXIT"

        /**
         * Команда для получения истории назад
         */
        const val GET_HISTORY_COMMAND = "HISTORY"

        /**
         * Команда для отката событий в процессе
         */
        const val ROLLBACK_HISTORY_COMMAND = "ROLLBACK"

        /**
         * Команда для остановки
         */
        const val ABORT_COMMAND = "ABORT"
    }
}
