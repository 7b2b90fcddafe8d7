package inv.convey.action

import app.navstate.NavAction

/**
 * Takes away the stack with [stackId]; the selected stack id stays as it was.
 */
data class RemoveStack(
    @JvmField val stackId: Int,
) : NavAction
