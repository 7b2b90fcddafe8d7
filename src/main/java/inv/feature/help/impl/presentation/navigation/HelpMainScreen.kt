package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.help.impl.presentation.HelpMainFragment
import kotlinx.parcelize.Parcelize

/**
 * A class, not an object, so each HelpMainScreen() call builds a distinct instance.
 */
@Parcelize
class HelpMainScreen : FragmentScreen(
    HelpMainFragment::class
)
