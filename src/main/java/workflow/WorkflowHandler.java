package workflow;

import java.util.List;

/**
 * Adds a retry hook to the success, failure and cancel callbacks.
 */
public interface WorkflowHandler extends WorkflowCallbacks {

	void handleRetry();

	/** Records the analytics properties of the step the workflow has moved to. */
	void trackStepUpdated(List<String> analyticsProperties);

	/** Called once each response has been handled, whatever its outcome. */
	void finishHandling();
}
