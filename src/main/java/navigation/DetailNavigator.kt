package navigation

import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import navstate.NavStateStore

/**
 * The margin trade detail view model's navigation, shared by the scope's view models
 * (ObbeBexDetailStore): screens open in the container of the detail screen that is shown.
 */
interface DetailNavigator {

    /** The detail screen's container; set by the detail screen when its view is created. */
    var router: NavStateStore?

    /** Opens [screen] forward; nothing happens while no detail screen is shown. */
    fun forward(screen: Screen)

    /** Shows [dialog] over the detail screen; nothing happens while no detail screen is shown. */
    fun dialog(dialog: Dialog)
}
