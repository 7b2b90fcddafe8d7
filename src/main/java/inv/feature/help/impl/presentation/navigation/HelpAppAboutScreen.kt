/*
 * Singleton screen naming its fragment through a fully qualified class-name string.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
object HelpAppAboutScreen : FragmentScreen(
    "inv.feature.help.impl.presentation.HelpAppAboutFragment"
)
