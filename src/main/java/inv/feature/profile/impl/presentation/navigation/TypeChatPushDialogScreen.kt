/*
 * Parcelable navigation key that opens TypeChatPushDialog as a fragment dialog, carrying a push
 * type that defaults to "NONE".
 */
package inv.feature.profile.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.profile.impl.presentation.dialog.TypeChatPushDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeChatPushDialogScreen(
    val typePush: String = "NONE",
) : FragmentDialog(TypeChatPushDialog::class)
