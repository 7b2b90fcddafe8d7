/*
 * A Parcelable screen key that carries a title and description and passes a fragment class name
 * string to FragmentScreen.
 */
package inv.feature.corpactionscoreui.presentation.fragment

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MelteNorMoreScreen(
    val title: String,
    val description: String,
) : FragmentScreen("inv.feature.velnotro.impl.presentation.common.fragment.MelteNorMoreFragment")
