package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Screen

/**
 * Makes [screens] the whole content of the current stack.
 */
data class ReplaceRoot(
    @JvmField val screens: List<Screen>,
) : NavAction
