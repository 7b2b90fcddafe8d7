/*
 * Holds one workflow response body that Jackson binds from JSON through the annotated constructor,
 * and exposes it as WorkflowBody and java.io.Serializable. Only "result" is marked required; any
 * other property may be absent and then stays null.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * The Kotlin defaults, such as result "END", apply only when the class is built in code. Java
 * serialization of an instance succeeds only if its output and history values are serializable
 * too.
 */
data class JsonWorkflowBody @JsonCreator constructor(
    @param:JsonProperty(
        value = "result",
        required = true
    )
    override val result: String = "END",
    @param:JsonProperty(
        value = "pid",
        required = false
    )
    override val pid: String? = null,
    @param:JsonProperty(
        value = "flow",
        required = false
    )
    override val flow: String? = null,
    @param:JsonProperty(
        value = "module",
        required = false
    )
    override val module: String? = null,
    @param:JsonProperty(
        value = "state",
        required = false
    )
    override val state: String? = null,
    @param:JsonProperty(
        value = "output",
        required = false
    )
    override val output: JsonOutput? = null,
    @param:JsonProperty(
        value = "history",
        required = false
    )
    override val history: List<History>? = null,
    @param:JsonProperty(
        value = "url",
        required = false
    )
    override val url: String? = null
) : WorkflowBody, Serializable
