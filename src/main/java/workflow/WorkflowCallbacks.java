/*
 * Declares callbacks for a workflow's success, failure and cancel outcomes.
 */
package workflow;

public interface WorkflowCallbacks {

	void handleSuccess();

	void handleFailure();

	void handleCancel();
}
