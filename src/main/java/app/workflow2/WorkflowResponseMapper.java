package app.workflow2;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;

/**
 * Implementations of WorkflowResponseMapper map a workflow response to a workflow result.
 */
public interface WorkflowResponseMapper {

    /**
     * @return result of mapping the workflow response.
     */
    WorkflowResult map(final @NonNull WorkflowResponse workflowResponse);
}
