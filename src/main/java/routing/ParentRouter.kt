package routing

import androidx.fragment.app.Fragment
import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import navstate.NavStateStore
import unnamed.CommonUtils2

/** The navigation state store of the nearest parent that holds one, as findConveyRouterInParents finds it. */
fun Fragment.findParentRouter(): NavStateStore = CommonUtils2.findConveyRouterInParents(this)

/** Opens [screen] on top of the current one in [router]. */
fun navigationForward(router: NavStateStore, screen: Screen) = CommonUtils2.navigateForward(router, screen)

/** Leaves the current screen of [router], as the system back does. */
fun goBack(router: NavStateStore) = CommonUtils2.goBack(router)

/** Shows the dialog [screen] over the current screen of [router]. */
fun showDialog(router: NavStateStore, screen: Dialog) = CommonUtils2.showDialog(router, screen)
