package state

import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import navigation.DetailNavigator
import navstate.NavStateStore
import unnamed.CommonUtils2

/**
 * The margin trade detail scope's one navigator, shared by every detail view model of the scope.
 */
class ObbeBexDetailStore : DetailNavigator {

    override var router: NavStateStore? = null

    override fun forward(screen: Screen) {
        router?.let { CommonUtils2.navigateForward(it, screen) }
    }

    override fun dialog(dialog: Dialog) {
        router?.let { CommonUtils2.showDialog(it, dialog) }
    }
}
