/*
 * Describes a global workflow error and provides its Jackson-deserializable implementation.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

interface WorkflowError {

    val code: String?
    val system: String?
    val title: String?
    val text: String?
    val uuid: String?

    data class Impl @JsonCreator constructor(
        @JsonProperty(value = "code", required = false)
        override val code: String? = null,

        @JsonProperty(value = "system", required = false)
        override val system: String? = null,

        @JsonProperty(value = "title", required = false)
        override val title: String? = null,

        @JsonProperty(value = "text", required = false)
        override val text: String? = null,

        @JsonProperty(value = "uuid", required = false)
        override val uuid: String? = null
    ) : WorkflowError
}
