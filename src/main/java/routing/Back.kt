package routing

import navstate.NavStateStore
import unnamed.CommonUtils2

/** Leaves the current screen, as the system back does. */
fun NavStateStore.back() = CommonUtils2.goBack(this)
