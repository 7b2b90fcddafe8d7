/*
 * Defines a single action, which opens a deeplink Uri tagged with its button name.
 */
package inv.feature.raldanex.presentation

import android.net.Uri

sealed interface PayoutsAction {
    data class OpenDeeplink(val buttonName: String, val deeplink: Uri) : PayoutsAction
}
