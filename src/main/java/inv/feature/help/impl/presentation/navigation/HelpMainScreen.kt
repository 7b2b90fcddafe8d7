/*
 * Screen that names HelpMainFragment by a fully qualified class-name string.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
class HelpMainScreen : FragmentScreen(
    "inv.feature.help.impl.presentation.HelpMainFragment"
)
