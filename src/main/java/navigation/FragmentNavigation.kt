package navigation

import androidx.fragment.app.Fragment
import navstate.NavStateStore
import unnamed.CommonUtils2

/** Navigation from a fragment through the convey router that holds it. */
object FragmentNavigation {

    /** The router of the nearest parent that holds one; throws when none does. */
    fun navigator(fragment: Fragment): NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)

    /** Leaves the current screen. */
    fun close(navigator: NavStateStore) {
        CommonUtils2.goBack(navigator)
    }
}
