/*
 * A CellsState event that carries the Uri of a deeplink.
 */
package app.raldanex.state

import android.net.Uri

data class OpenDeeplink(val deeplink: Uri) : CellsState
