/*
 * Parcelable destination for the news proxy fragment. Every argument has a default, so it can be
 * built empty, with fragment "DEFAULT" and newsId 0.
 */
package inv.feature.feed.main.api.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsNavProxyScreen(
    val fragment: String = "DEFAULT",
    val newsId: Long = 0L,
    val selectedSectorIds: List<String>? = null,
    val isHotOnly: Boolean = false,
    val from: String = ""
) : FragmentScreen("inv.feature.feed.main.impl.presentation.NewsNavProxyFragment")
