/*
 * Carries a notification's texts and button visibility flags; @Parcelize generates the Parcelable
 * code, with fullHeader and fullText nullable.
 */
package inv.feature.help.impl.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationVO(
    val header: String,
    val text: String,
    val fullHeader: String?,
    val fullText: String?,
    val detailedButtonVisible: Boolean,
    val openChatButtonVisible: Boolean,
    val closeButtonVisible: Boolean
) : Parcelable
