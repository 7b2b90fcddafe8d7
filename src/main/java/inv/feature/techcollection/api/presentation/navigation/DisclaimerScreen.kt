package inv.feature.techcollection.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * The tech collection's disclaimer; the screen reads the text itself, so it carries no arguments.
 */
@Parcelize
class DisclaimerScreen : FragmentScreen("inv.feature.techcollection.impl.presentation.fragment.DisclaimerFragment")
