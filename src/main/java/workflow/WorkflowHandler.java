package workflow;

/**
 * Adds a retry hook to the success, failure and cancel callbacks.
 */
public interface WorkflowHandler extends WorkflowCallbacks {

	void handleRetry();
}
