/*
 * Copies a message DTO onto a workflow message builder, passing the message type enum by its name.
 */
package inv.workflow.engine.impl.data

import inv.library.efs.data.EfsMessageDto
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowMessageBuilder

internal class MessageBuilderAction(private val dto: EfsMessageDto) : (WorkflowMessageBuilder) -> Unit {
    override fun invoke(builder: WorkflowMessageBuilder) {
        builder.title(dto.title)
        builder.text(dto.text)
        builder.type(dto.type.name)
        builder.code(dto.code)
    }
}
