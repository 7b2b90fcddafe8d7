package ru.melrano.mobile.core.efs.workflow2.engine.api.starter

import java.io.Serializable

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest

/**
 * Объект запуска потока в результате которого выполнится метод [start]
 */
interface Starter {

    /**
     * Выполнить старт потока
     */
    fun start(workflowRequest: WorkflowRequest): Model.External

    /**
     * Модель запуска некоторого потока
     */
    sealed interface Model : Serializable {

        /**
         * Внешняя сущность которая сгенерирована в результате выполнения метода [start]
         */
        data class External(
            val flowName: String = "brokerage-replenishment",
            val workflowRequest: WorkflowRequest?
        ) : Model

        /**
         * Внутреняя сущность
         */
        data class Internal(
            private val workflowResponse: Any? = null,
            private val flowPath: String? = null
        ) : Model
    }
}
