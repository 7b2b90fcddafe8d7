/*
 * Collects response fields through the builder DSL calls and turns them into a
 * WorkflowResponseImpl when build is called. Each setter overwrites its field, workflowMessage
 * appends a newly built message, and workflowError replaces the stored error. Any field never set
 * keeps its default.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Имплементация скоупа для создания билдера [WorkflowResponse]
 */
internal class WorkflowResponseBuilderImpl : WorkflowResponseBuilder {

    /**
     * Defaults to true, so a failed request must set it to false explicitly.
     */
    private var networkSuccess: Boolean = true

    private var httpCode: Int = 0

    private var body: WorkflowBody? = null

    private var efsResponseSuccess: Boolean = false

    /**
     * Stays null until the first workflowMessage call, so a response without messages carries null
     * rather than an empty list.
     */
    private var messages: MutableList<WorkflowMessage.Impl>? = null

    private var error: WorkflowError.Impl? = null

    /**
     * Not part of the WorkflowResponseBuilder interface, so only code holding this concrete type
     * can set it.
     */
    fun networkSuccess(value: Boolean) {
        this.networkSuccess = value
    }

    override fun httpCode(value: Int) {
        this.httpCode = value
    }

    override fun efsResponseSuccess(value: Boolean) {
        this.efsResponseSuccess = value
    }

    override fun body(value: WorkflowBody?) {
        this.body = value
    }

    override fun workflowMessage(init: WorkflowMessageBuilder.() -> Unit) {
        val builder = WorkflowMessageBuilderImpl()
        builder.init()
        val value = builder.build()
        messages = (messages ?: mutableListOf()).apply {
            add(value)
        }
    }

    override fun workflowError(init: WorkflowErrorBuilder.() -> Unit) {
        val builder = WorkflowErrorBuilderImpl()
        builder.init()
        // A second workflowError call replaces the first, so only the last error is kept.
        error = builder.build()
    }

    fun build(): WorkflowResponse =
        WorkflowResponseImpl(networkSuccess, httpCode, body, efsResponseSuccess, messages, error)
}
