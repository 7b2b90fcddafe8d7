/*
 * Parcelable dialog destination that shows IboDetailsQualificationBottomSheetFragment, carrying
 * only the ISIN of the bond the sheet concerns.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.screens

import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsQualificationBottomSheetFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class IboDetailsQualificationBottomSheetScreen(val isin: String) : FragmentDialog(IboDetailsQualificationBottomSheetFragment::class)
