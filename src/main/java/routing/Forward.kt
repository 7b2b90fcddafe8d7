package routing

import inv.convey.screen.Screen
import navstate.NavStateStore
import unnamed.CommonUtils2

/** Opens [screen] on top of the current one. */
fun NavStateStore.forward(screen: Screen) = CommonUtils2.navigateForward(this, screen)
