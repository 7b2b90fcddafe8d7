/*
 * Single callback signalling that a workflow has completed.
 */
package workflow.messages;

public interface WorkflowCallback {
    void onComplete();
}
