/*
 * Parcelable dialog screen whose nullable campaign id, title and text go to the fragment class
 * named by the string passed to FragmentDialog.
 */
package inv.library.push.api.presentation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertDialog(
    val pushCampaignId: String?,
    val title: String?,
    val text: String?
) : FragmentDialog("inv.library.push.impl.presentation.fragment.UniversalPushAlertDialogFragment")
