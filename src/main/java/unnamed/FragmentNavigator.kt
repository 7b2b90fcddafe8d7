package unnamed

import androidx.fragment.app.Fragment
import inv.convey.screen.Screen
import navstate.NavStateStore

/** The router of the nearest parent of this fragment that holds one. */
val Fragment.navigator: NavStateStore
    get() = CommonUtils2.findConveyRouterInParents(this)

/** Opens [screen] over the current one. */
fun NavStateStore.showScreen(screen: Screen) = CommonUtils2.navigateForward(this, screen)
