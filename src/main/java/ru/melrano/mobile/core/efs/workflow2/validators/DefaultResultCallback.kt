/*
 * Result callback that accepts each WorkflowResultItem and ignores it.
 */
package ru.melrano.mobile.core.efs.workflow2.validators

import workflow2.WorkflowResultItem

internal class DefaultResultCallback : (WorkflowResultItem) -> Unit {

    override fun invoke(result: WorkflowResultItem) {
        // no op
    }

    companion object {
        const val ZERO = 0
    }
}
