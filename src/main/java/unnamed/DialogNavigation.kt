package unnamed

import inv.convey.screen.Dialog
import navstate.NavStateStore

/** Shows [screen] through [navigator], for callers that name both. */
fun showDialog(navigator: NavStateStore, screen: Dialog) = CommonUtils2.showDialog(navigator, screen)
