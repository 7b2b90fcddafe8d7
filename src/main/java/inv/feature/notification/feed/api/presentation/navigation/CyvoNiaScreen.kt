/*
 * A parcelable screen key for the fragment named by the class string, with an optional from value.
 */
package inv.feature.notification.feed.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class CyvoNiaScreen(
    val from: String? = null
) : FragmentScreen("inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment")
