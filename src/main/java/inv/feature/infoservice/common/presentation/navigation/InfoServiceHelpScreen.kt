package inv.feature.infoservice.common.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.common.presentation.fragment.HintFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoServiceHelpScreen(
    private val title: String? = null,
    private val description: String? = null
) : FragmentScreen(HintFragment::class)
