package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Имплементация интерфейса [WorkflowResponse]
 */
internal data class WorkflowResponseImpl(
    override val networkSuccess: Boolean,
    override val httpCode: Int,
    override val body: WorkflowBody?,
    override val efsResponseSuccess: Boolean,
    override val messages: List<WorkflowMessage>?,
    override val error: WorkflowError?,
) : WorkflowResponse {

    /**
     * True only when both networkSuccess and efsResponseSuccess are true.
     */
    override fun isSuccess(): Boolean = networkSuccess && efsResponseSuccess
}
