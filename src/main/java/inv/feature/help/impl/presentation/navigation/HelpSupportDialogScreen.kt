/*
 * Argument-free singleton dialog screen pointing to HelpSupportNumbersDialog through its class
 * reference.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.help.impl.presentation.HelpSupportNumbersDialog
import kotlinx.parcelize.Parcelize

@Parcelize
object HelpSupportDialogScreen : FragmentDialog(
    HelpSupportNumbersDialog::class
)
