package inv.feature.tutorials.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * Экран учебника.
 *
 * @property from Опциональное указание источника перехода.
 */
@Parcelize
data class TextbookScreen(
    val from: String? = null,
): FragmentScreen(
    fragmentName = "inv.feature.tutorials.impl.presentation.fragment.textbook.TextbookFragment"
)
