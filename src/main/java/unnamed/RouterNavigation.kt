package unnamed

import inv.convey.screen.Screen
import navstate.NavStateStore

/** Opens [screen] on top of [router]'s stack, for callers that name the router. */
fun navigateForward(router: NavStateStore, screen: Screen) = CommonUtils2.navigateForward(router, screen)
