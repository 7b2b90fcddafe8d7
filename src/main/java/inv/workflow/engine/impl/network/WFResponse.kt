/*
 * Jackson-bound response shape in which success must appear in the JSON. Error and messages may be
 * absent and then arrive as null, and body is marked optional in the mapping.
 */
package inv.workflow.engine.impl.network

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import ru.melrano.mobile.core.efs.workflow2.models.data.JsonWorkflowBody
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowError
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowMessage

internal data class WFResponse @JsonCreator constructor(
        @JsonProperty(required = true, value = "success") val success: Boolean,
        @JsonProperty(required = false, value = "body") val body: JsonWorkflowBody,
        @JsonProperty(required = false, value = "error") val error: WorkflowError.Impl?,
        @JsonProperty(required = false, value = "messages") val messages: List<WorkflowMessage.Impl>?
)
