/*
 * Parcelable navigation target that opens the operation details bottom sheet for one dialog key.
 */
package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationDetailsDialogScreen(
    val dialogKey: String,
) : FragmentDialog(
    OperationDetailsBottomSheet::class,
)
