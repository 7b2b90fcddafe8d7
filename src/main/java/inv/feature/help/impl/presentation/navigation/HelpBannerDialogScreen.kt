/*
 * Dialog screen for HelpBannerDialog carrying a showBlockerButtons flag and a NotificationVO; the
 * nested value parcels because NotificationVO is Parcelable.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.help.impl.presentation.HelpBannerDialog
import inv.feature.help.impl.presentation.model.NotificationVO
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpBannerDialogScreen(
    val showBlockerButtons: Boolean,
    val notificationInfo: NotificationVO
) : FragmentDialog(HelpBannerDialog::class)
