/*
 * Converts one WorkflowResponse into EventParams through its single method.
 */
package workflow;

import app.params2.EventParams;

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;

public interface WorkflowResponseMapper {

	EventParams mapResponse(WorkflowResponse workflowResponse);
}
