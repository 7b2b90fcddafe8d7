package navigation

import androidx.fragment.app.Fragment
import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import navstate.NavStateStore
import app.currency3.UiHelpers
import unnamed.CommonUtils2

/** The convey router of the nearest parent that holds one; throws when none does. */
fun Fragment.requireParentConveyRouter(): NavStateStore = CommonUtils2.findConveyRouterInParents(this)

/** Opens [screen] on top of this router's current stack. */
fun NavStateStore.navigateForward(screen: Screen) {
    CommonUtils2.navigateForward(this, screen)
}

/** Replaces the screens of this router's current stack with [screens]. */
fun NavStateStore.replaceRootScreens(vararg screens: Screen) {
    CommonUtils2.replaceRootScreens(this, *screens)
}

/** Shows [dialog] over this router's screens. */
fun NavStateStore.showDialog(dialog: Dialog) {
    CommonUtils2.showDialog(this, dialog)
}

/** Leaves the current stack at its root and opens the main stack (100) at its root. */
fun Fragment.openStackWithRoot() {
    UiHelpers.openStackWithRoot(this)
}
