/*
 * Describes a dialog destination that opens DifficultInstrumentDialog with a difficulty type and
 * two optional button labels, and is parcelable so it can be passed as an argument.
 */
package inv.feature.infoservice.common.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoServiceDifficultInstrumentScreen(
    val type: DifficultType,
    val btnOneText: String?,
    val btnTwoText: String?
) : FragmentDialog(DifficultInstrumentDialog::class)
