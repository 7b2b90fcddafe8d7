/*
 * Captures the full generic response type with a JSON workflow body, which erasure would otherwise
 * lose, for Jackson.
 */
package inv.workflow.engine.impl.network

import com.fasterxml.jackson.core.type.TypeReference
import inv.library.efs.data.EfsGenericResponseDto
import ru.melrano.mobile.core.efs.workflow2.models.data.JsonWorkflowBody

internal class WorkflowApiMapperMockDoEventTypeReference :
    TypeReference<EfsGenericResponseDto<JsonWorkflowBody>>()
