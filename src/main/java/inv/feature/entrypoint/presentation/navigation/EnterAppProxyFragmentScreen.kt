/*
 * Describes a parcelable navigation screen that opens EnterAppProxyFragment with an optional
 * deeplink, an optional message, a root-start flag and an optional pop destination.
 */
package inv.feature.entrypoint.presentation.navigation

import android.net.Uri
import inv.convey.screen.FragmentScreen
import inv.feature.entrypoint.presentation.EnterAppProxyFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class EnterAppProxyFragmentScreen(
    val deeplink: Uri?,
    val message: Message?,
    val shouldStartFromRootScreen: Boolean,
    val popToDestination: Int?
) : FragmentScreen(EnterAppProxyFragment::class)
