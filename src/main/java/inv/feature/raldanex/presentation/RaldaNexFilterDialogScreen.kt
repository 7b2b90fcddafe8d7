package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corppayouts.presentation.RaldaNexFilterBottomSheet

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the screen can be stored in a Bundle; opens RaldaNexFilterBottomSheet.
 */
@Parcelize
data class RaldaNexFilterDialogScreen(val dialogKey: String) :
    FragmentDialog(RaldaNexFilterBottomSheet::class)
