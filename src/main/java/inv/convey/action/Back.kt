package inv.convey.action

import app.navstate.NavAction

/**
 * Closes the top dialog, or else the top screen of the current stack.
 */
object Back : NavAction
