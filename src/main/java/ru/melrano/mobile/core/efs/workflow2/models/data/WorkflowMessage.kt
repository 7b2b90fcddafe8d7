/*
 * Models a backend message with title, text, type and code, and provides its Jackson-bound
 * implementation.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

interface WorkflowMessage {

    val title: String?
    val text: String?
    val type: String?
    val code: String?

    data class Impl @JsonCreator constructor(
        @JsonProperty(value = "title", required = false)
        override val title: String? = null,

        @JsonProperty(value = "text", required = false)
        override val text: String? = null,

        @JsonProperty(value = "type", required = false)
        override val type: String? = null,

        @JsonProperty(value = "code", required = false)
        override val code: String? = null
    ) : WorkflowMessage
}
