/*
 * WorkflowCallback whose onComplete ignores the call, for when no completion handling is needed.
 */
package efs.workflow;

import workflow.messages.WorkflowCallback;

public final class NoOpCallback implements WorkflowCallback {
    @Override
    public final void onComplete() {
    }
}
