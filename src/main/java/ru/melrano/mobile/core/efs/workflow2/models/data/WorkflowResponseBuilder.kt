/*
 * Builder contract for assembling a response from nested message and error DSL blocks, plus body,
 * success flag and HTTP code.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

@ResponseBuilderDSL
interface WorkflowResponseBuilder {

    fun workflowMessage(init: WorkflowMessageBuilder.() -> Unit)

    fun workflowError(init: WorkflowErrorBuilder.() -> Unit)

    fun body(body: WorkflowBody?)

    fun efsResponseSuccess(efsResponseSuccess: Boolean)

    fun httpCode(httpCode: Int)
}
