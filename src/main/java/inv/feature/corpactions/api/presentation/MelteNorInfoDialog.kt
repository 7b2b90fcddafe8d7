/*
 * Parcelable dialog description with a title, description text and two button labels; the dialog
 * fragment is referenced by its class-name string.
 */
package inv.feature.corpactions.api.presentation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelteNorInfoDialog(
    val title: String,
    val desc: CharSequence,
    val actionButtonTitle: String,
    val secondaryButtonTitle: String,
) : FragmentDialog("inv.feature.velnotro.impl.presentation.common.fragment.MelteNorInfoDialogFragment")
