package views

import android.view.View
import android.view.ViewGroup

/** Height of the instrument card's buy and sell bar that floats over the tab content. */
private const val ACTION_BUTTONS_HEIGHT_DP = 80

/**
 * Leaves room at the bottom of a tab's content for the instrument card's action buttons while
 * they are shown, so the last rows can scroll out from under them; without buttons the bottom
 * padding is taken away again.
 */
fun View.setActionButtonsAvailable(isAvailable: Boolean) {
    val bottom = if (isAvailable) (ACTION_BUTTONS_HEIGHT_DP * resources.displayMetrics.density).toInt() else 0
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
    if (this is ViewGroup) {
        clipToPadding = false
    }
}
