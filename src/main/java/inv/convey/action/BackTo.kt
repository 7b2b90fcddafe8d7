package inv.convey.action

import app.navstate.NavAction
import inv.convey.screen.Screen

/**
 * Goes back on the current stack to [screen], which is closed too when [inclusive].
 */
data class BackTo(
    @JvmField val screen: Screen,
    @JvmField val inclusive: Boolean,
) : NavAction
