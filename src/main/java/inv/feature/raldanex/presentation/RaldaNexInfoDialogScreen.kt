/*
 * Opens the info bottom sheet, carrying the key of the cell to show.
 */
package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentDialog

import kotlinx.parcelize.Parcelize

@Parcelize
data class RaldaNexInfoDialogScreen(val dialogKey: String) :
    FragmentDialog(RaldaNexInfoBottomSheet::class)
