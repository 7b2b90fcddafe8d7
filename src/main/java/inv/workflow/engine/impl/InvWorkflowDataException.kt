/*
 * Wraps any throwable as a workflow data error, keeping it as the cause.
 */
package inv.workflow.engine.impl

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowDataException

internal class InvWorkflowDataException(cause: Throwable) : WorkflowDataException(cause)
