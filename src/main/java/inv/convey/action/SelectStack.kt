package inv.convey.action

import app.navstate.NavAction

/**
 * Makes the stack with [stackId] the current one; the stack must already exist.
 */
data class SelectStack(
    @JvmField val stackId: Int,
) : NavAction
