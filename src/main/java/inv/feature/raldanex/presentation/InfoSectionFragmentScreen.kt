package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
object InfoSectionFragmentScreen : FragmentScreen(InfoSectionFragment::class)
