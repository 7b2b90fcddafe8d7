package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Screen

/**
 * Puts [screens] in place of the top screen of the current stack.
 */
data class Replace(
    @JvmField val screens: List<Screen>,
) : NavAction
