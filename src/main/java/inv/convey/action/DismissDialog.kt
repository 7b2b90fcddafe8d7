package inv.convey.action

import app.navstate.NavAction

/**
 * Closes the dialog that is shown, so the next one of the queue comes up.
 */
object DismissDialog : NavAction
