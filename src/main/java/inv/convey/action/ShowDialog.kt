package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Dialog

/**
 * Queues [dialog] by its priority; the first dialog of the queue is the one shown.
 */
data class ShowDialog(
    @JvmField val dialog: Dialog,
) : NavAction
