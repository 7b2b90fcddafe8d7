/*
 * Parcelable dialog destination for IboDetailsTestingBottomSheetFragment, carrying the survey code
 * and the ISIN of the bond the test concerns.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.screens

import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsTestingBottomSheetFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class IboDetailsTestingBottomSheetScreen(
    val surveyCode: String,
    val isin: String,
) : FragmentDialog(IboDetailsTestingBottomSheetFragment::class)
