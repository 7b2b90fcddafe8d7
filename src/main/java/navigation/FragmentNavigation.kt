package navigation

import androidx.fragment.app.Fragment
import app.tutorials.navigation.TutorialsScreenMapper
import navstate.NavStateStore
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2

/** Navigation from a fragment through the convey router that holds it. */
object FragmentNavigation {

    /** The router of the nearest parent that holds one; throws when none does. */
    fun navigator(fragment: Fragment): NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)

    /** Leaves the current screen. */
    fun close(navigator: NavStateStore) {
        CommonUtils2.goBack(navigator)
    }

    /** [navigator] under the name that the Java click dispatchers call. */
    @JvmStatic
    fun getNavigator(fragment: Fragment): NavStateStore = navigator(fragment)

    /** [close] under the name that the Java click dispatchers call. */
    @JvmStatic
    fun navigateBack(navigator: NavStateStore) = close(navigator)

    /** Leaves the flow that [fragment] stands in: its screen is taken off the stack. */
    fun exitFlow(fragment: Fragment) {
        close(navigator(fragment))
    }

    /** Opens a tutorials screen over the current one. */
    fun openScreen(fragment: Fragment, screen: TutorialsScreen) {
        CommonUtils2.navigateForward(navigator(fragment), TutorialsScreenMapper.toScreen(screen))
    }
}
