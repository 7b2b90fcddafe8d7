/*
 * A second WorkflowCallback whose onComplete does nothing when invoked.
 */
package efs.workflow;

import workflow.messages.WorkflowCallback;

public final class NoOpWorkflowCallback implements WorkflowCallback {
    @Override
    public final void onComplete() {

    }
}
