/*
 * Copies an error DTO's code, system, title, text and uuid onto a workflow error builder, one
 * setter per field.
 */
package inv.workflow.engine.impl.data

import inv.library.efs.data.EfsErrorDto
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowErrorBuilder

internal class ErrorBuilderAction(private val dto: EfsErrorDto) : (WorkflowErrorBuilder) -> Unit {
    override fun invoke(builder: WorkflowErrorBuilder) {
        builder.code(dto.code)
        builder.system(dto.system)
        builder.title(dto.title)
        builder.text(dto.text)
        builder.uuid(dto.uuid)
    }
}
