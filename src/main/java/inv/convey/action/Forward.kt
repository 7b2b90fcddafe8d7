package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Screen

/**
 * Puts [screens] on top of the current stack, in order.
 */
data class Forward(
    @JvmField val screens: List<Screen>,
) : NavAction
