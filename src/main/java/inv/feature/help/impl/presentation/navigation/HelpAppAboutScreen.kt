package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.help.impl.presentation.HelpAppAboutFragment
import kotlinx.parcelize.Parcelize

/**
 * As a parcelized object it has no arguments, and unparcelling returns this single instance.
 */
@Parcelize
object HelpAppAboutScreen : FragmentScreen(
    HelpAppAboutFragment::class
)
