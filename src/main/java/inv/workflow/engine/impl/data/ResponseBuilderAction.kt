/*
 * Fills a workflow response builder from a generic response DTO. The body and success flag are set
 * first, then the error if one is present, then one message per DTO message in list order, each
 * through its own builder action.
 */
package inv.workflow.engine.impl.data

import inv.library.efs.data.EfsGenericResponseDto
import ru.melrano.mobile.core.efs.workflow2.models.data.JsonWorkflowBody
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponseBuilder

internal class ResponseBuilderAction(private val dto: EfsGenericResponseDto<JsonWorkflowBody>) : (WorkflowResponseBuilder) -> Unit {
    override fun invoke(builder: WorkflowResponseBuilder) {
        builder.body(dto.body)
        builder.efsResponseSuccess(dto.success)

        dto.error?.let { builder.workflowError(ErrorBuilderAction(it)) }
        dto.messages?.forEach { builder.workflowMessage(MessageBuilderAction(it)) }
    }
}
