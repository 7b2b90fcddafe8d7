package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentScreen

import kotlinx.parcelize.Parcelize

/**
 * Выплаты от компаний - список выплат.
 */
@Parcelize
data class RaldaNexScreen(
    val agreement: String? = null,
    val from: String? = null
) : FragmentScreen("inv.feature.corppayouts.presentation.RaldaNexFragment")
