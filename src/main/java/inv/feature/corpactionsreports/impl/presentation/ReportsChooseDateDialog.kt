/*
 * A parcelable dialog destination for ReportsChooseDateDialogFragment. Its only argument is one
 * ChooseDateParams value, which @Parcelize writes into the parcel with the destination.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsChooseDateDialog(
    val chooseDateParams: ChooseDateParams,
) : FragmentDialog(ReportsChooseDateDialogFragment::class)
