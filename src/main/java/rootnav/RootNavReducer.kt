package rootnav

import android.net.Uri
import app.navigation4.Reducer
import app.navstate.NavAction
import inv.convey.action.Forward
import inv.convey.action.Replace
import inv.convey.action.ShowDialog
import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import inv.convey.state.RootNavState
import inv.library.navigation.deeplink.DeeplinkForward

/**
 * Opens deeplinks: [resolve] turns the link into a screen or a dialog (null when it can't), which
 * goes to [next] as a Forward or a ShowDialog. With launchSingleTop, a screen of the same class as
 * the top one replaces it. Other actions go to [next] unchanged.
 */
class RootNavReducer(
    private val next: Reducer<RootNavState>,
    private val resolve: (Uri) -> Any?,
) : Reducer<RootNavState> {

    override fun reduce(state: RootNavState, navAction: NavAction): RootNavState {
        if (navAction !is DeeplinkForward) return next.reduce(state, navAction)
        return when (val target = resolve(navAction.deeplink)) {
            is Screen -> {
                val top = state.currentStack.chain.lastOrNull()
                if (navAction.launchSingleTop && top != null && top.javaClass == target.javaClass) {
                    next.reduce(state, Replace(listOf(target)))
                } else {
                    next.reduce(state, Forward(listOf(target)))
                }
            }
            is Dialog -> next.reduce(state, ShowDialog(target))
            else -> state
        }
    }
}
