package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Screen

/**
 * Puts a stack holding [screens] under [stackId], replacing a stack that had the id; the selected
 * stack stays as it was.
 */
data class NewStack(
    @JvmField val stackId: Int,
    @JvmField val screens: List<Screen>,
) : NavAction
