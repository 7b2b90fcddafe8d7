package rootnav

import android.net.Uri
import app.navigation4.Reducer
import app.navstate.NavAction
import inv.convey.action.Forward
import inv.convey.action.ShowDialog
import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import inv.convey.state.RootNavState
import inv.library.navigation.deeplink.DeeplinkForward

/**
 * Opens deeplinks: a [DeeplinkForward] is resolved to a screen, which goes forward on the current
 * stack, or to a dialog, which is shown. Every other action goes to [next] unchanged.
 */
internal class RootNavReducer(
    private val next: Reducer<RootNavState>,
    private val resolve: (Uri) -> Any?,
) : Reducer<RootNavState> {

    override fun reduce(state: RootNavState, action: NavAction): RootNavState {
        if (action !is DeeplinkForward) {
            return next.reduce(state, action)
        }
        return when (val target = resolve(action.deeplink)) {
            is Dialog -> next.reduce(state, ShowDialog(target))
            is Screen -> {
                val top = state.currentStack.chain.lastOrNull()
                // With launchSingleTop, a screen of the same kind already on top stays as it is.
                if (action.launchSingleTop && top != null && top.javaClass == target.javaClass) {
                    state
                } else {
                    next.reduce(state, Forward(listOf(target)))
                }
            }
            // An unresolved link has already been reported by the resolver; the state stays.
            else -> state
        }
    }
}
