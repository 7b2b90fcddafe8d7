/*
 * Parcelable screen descriptor that opens MoodAndTendencyBottomSheetDialog as a fragment dialog
 * and carries a title and a description string.
 */
package inv.feature.market.main.composite.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.dialog.MoodAndTendencyBottomSheetDialog
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MoodAndTendencyBottomSheetScreenDialog(
    val title: String,
    val description: String,
) : FragmentDialog(MoodAndTendencyBottomSheetDialog::class)
