package navigation

import androidx.fragment.app.Fragment
import unnamed.CommonUtils2

/** Closes this fragment's screen: the router found through its parents goes back one step. */
fun Fragment.closeScreen() {
    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
}
