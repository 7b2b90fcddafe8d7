/*
 * Parcelable navigation destination that opens WelsaRiaTestFragment, carrying a code, title,
 * optional home screen id, optional follow-up screen and screen type, each with a default so
 * callers may omit it.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.convey.screen.Screen
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class WelsaRiaTestScreen(
    val code: String = "0",
    val title: String = "",
    val homeScreenId: Int? = null,
    val navScreen: Screen? = null,
    val screenType: ScreenType = ScreenType.OTHER
) : FragmentScreen(WelsaRiaTestFragment::class)
