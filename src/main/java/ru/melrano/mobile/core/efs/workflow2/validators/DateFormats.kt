package ru.melrano.mobile.core.efs.workflow2.validators

import app.workflow2.WorkflowResponseMapper
import app.workflow2.WorkflowResult
import app.workflow2.WorkflowValidateResult
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse

/**
 * The default result validator: a response is valid when it succeeded; its global error, if any,
 * becomes one result entry with the error's non-empty fields.
 */
class DateFormats : WorkflowResponseMapper {
    override fun map(workflowResponse: WorkflowResponse): WorkflowResult {
        val error = workflowResponse.error
        val errors = if (error == null) {
            emptyList()
        } else {
            val fields = linkedMapOf(
                "code" to error.code,
                "title" to error.title,
                "text" to error.text,
            ).filterValues { !it.isNullOrEmpty() }.mapValues { it.value.orEmpty() }
            listOf(android.util.Pair(1, fields))
        }
        return WorkflowValidateResult(workflowResponse.isSuccess(), errors)
    }
}
