package states

import android.util.Log
import workflow.WorkflowHandler

/**
 * The top-up workflow's default handler: it records each outcome of the workflow and the steps it
 * goes through.
 */
class DefaultState : WorkflowHandler {

    override fun handleSuccess() {
        Log.d(TAG, "workflow succeeded")
    }

    override fun handleFailure() {
        Log.d(TAG, "workflow failed")
    }

    override fun handleCancel() {
        Log.d(TAG, "workflow cancelled")
    }

    override fun handleRetry() {
        Log.d(TAG, "workflow response received")
    }

    override fun trackStepUpdated(analyticsProperties: List<String>) {
        Log.d(TAG, "workflow step: $analyticsProperties")
    }

    override fun finishHandling() {
        Log.d(TAG, "workflow response handled")
    }

    private companion object {
        const val TAG = "Replenishment"
    }
}
