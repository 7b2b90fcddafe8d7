package inv.feature.tutorials.api.presentation.navigation.dialog

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

/**
 * Диалог с окончанием теста
 */

@Parcelize
data class CloseTestDialogScreen(val testId: Int) : FragmentDialog(
    fragmentName = "inv.feature.tutorials.impl.presentation.dialog.CloseTestDialog",
)
