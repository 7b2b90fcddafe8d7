/*
 * Parcelable dialog destination that passes an account name and agreement number to a fragment
 * named by a class-name string.
 */
package inv.feature.portfolio.pref.api.navigation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenameDialogScreen(
    val accountName: String = "",
    val agreementNumber: String = "",
) : FragmentDialog("inv.feature.portfolio.pref.impl.presentation.RenameDialogFragment")
