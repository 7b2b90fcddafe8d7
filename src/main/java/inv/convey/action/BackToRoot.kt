package inv.convey.action

import app.navstate.NavAction

/**
 * Leaves only the first screen of the current stack.
 */
object BackToRoot : NavAction
