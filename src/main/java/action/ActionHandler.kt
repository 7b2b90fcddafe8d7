package action

import android.util.Log
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowBody

/**
 * Handles the body of each response whose screens the state machine has just built: it records the
 * step that the process has reached.
 */
class ActionHandler {
    fun handle(body: WorkflowBody) {
        Log.d("Workflow", "process ${body.pid} of flow ${body.flow} is at state ${body.state}")
    }
}
