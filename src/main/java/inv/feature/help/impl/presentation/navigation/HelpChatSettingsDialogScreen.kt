/*
 * Argument-free singleton dialog screen pointing to HelpChatSettingsDialog through its class
 * reference.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.help.impl.presentation.HelpChatSettingsDialog
import kotlinx.parcelize.Parcelize

@Parcelize
object HelpChatSettingsDialogScreen : FragmentDialog(
    HelpChatSettingsDialog::class
)
