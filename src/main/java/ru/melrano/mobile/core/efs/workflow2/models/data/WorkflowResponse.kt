/*
 * Defines the result of a backend call. It holds the transport status, the HTTP code and the
 * parsed body, error and messages, and combines them into one success check.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response, полученный от интерации с бэкендом
 */
interface WorkflowResponse {

    /**
     * These two are not read from JSON. In Impl they default to true and 0 and are assigned apart
     * from the parsed payload.
     */
    val networkSuccess: Boolean
    val httpCode: Int

    /**
     * Данные от сервиса
     */
    val body: WorkflowBody?

    /**
     * Глобальная ошибка
     */
    val error: WorkflowError?

    /**
     * Чек-история подтверждения
     */
    val messages: List<WorkflowMessage>?

    /**
     * Признак успешности запроса
     */
    val efsResponseSuccess: Boolean

    fun isSuccess(): Boolean

    /**
     * Impl narrows body, messages and error to concrete Jackson types. Its properties are var, so
     * they can be assigned after construction.
     */
    data class Impl(

        @JsonIgnore
        override var networkSuccess: Boolean = true,

        @JsonIgnore
        override var httpCode: Int = 0,

        @JsonProperty(value = "body", required = false)
        override var body: JsonWorkflowBody? = null,

        @JsonProperty(value = "success", required = false)
        override var efsResponseSuccess: Boolean = false,

        @JsonProperty(value = "messages", required = false)
        override var messages: List<WorkflowMessage.Impl>? = null,

        @JsonProperty(value = "error", required = false)
        override var error: WorkflowError.Impl? = null
    ) : WorkflowResponse {

        /**
         * Both flags must hold. For example, networkSuccess true with no "success" key (default
         * false) gives false.
         */
        override fun isSuccess() = networkSuccess && efsResponseSuccess
    }
}
