package inv.feature.tutorials.api.presentation.navigation.dialog

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

/**
 * Диалог с терминами и определениями для урока
 */

@Parcelize
data class LessonTermDialogScreen(
    val dialogTitle: String,
    val dialogDescription: String,
) : FragmentDialog("inv.feature.tutorials.impl.presentation.dialog.LessonTermDialog")
